/*
 * Runs both plugins in the real gradle command, on small builds laid out as example/ is.
 */
package co.sylavik

import org.junit.BeforeClass
import org.junit.Test

class PluginsTest {
    /**
     * Shared temp project folder for every test; each gradle call rewrites only its build.gradle,
     * so src and buildSrc persist between tests.
     */
    static File dir

    @BeforeClass
    static void copyExample() {
        dir = File.createTempDir()
        new File(dir, 'src/res/raw').mkdirs()
        new File(dir, 'buildSrc').mkdir()
        // Relies on an external cp command and on the JVM working directory; copying into $dir/src
        // yields $dir/src/main, and waitFor finishes the copy before any test runs.
        ['cp', '-r', 'example/src/main', "$dir/src"].execute().waitFor()
        // The copied script no longer sits under example/buildSrc, so its relative stubs path is
        // swapped for an absolute one.
        new File(dir, 'buildSrc/build.gradle').text = new File('example/buildSrc/build.gradle').text
                .replace('../../stubs', new File('stubs').absolutePath)
    }

    static Map gradle(String script, String... tasks) {
        // Puts target/classes on the buildscript classpath so the plugins under test can be
        // applied by class name.
        new File(dir, 'build.gradle').text =
                "buildscript { dependencies { classpath files('${new File('target/classes').absolutePath}') } }\n$script"
        // Run from the folder above, so each path must resolve against the project folder.
        def process = new ProcessBuilder(['gradle', '--offline', '--no-daemon', '--console=plain', '-p', dir.path] + tasks.toList())
                .directory(dir.parentFile).redirectErrorStream(true).start()
        // Reading the whole merged output before waitFor keeps a full pipe from stalling the child
        // process.
        def output = process.text
        [output: output, exit: process.waitFor()]
    }

    @Test
    void configPluginRefusesProjectWithoutAndroid() {
        def run = gradle('apply plugin: co.sylavik.tools.gradle.OrmLiteConfigPlugin', 'help')
        assert run.exit != 0
        assert run.output.contains('Android plugin must be applied to the project')
    }

    @Test
    void flavoredBuildWritesBothConfigsInOrder() {
        def run = gradle('''
apply plugin: 'android'
apply plugin: co.sylavik.tools.gradle.OrmLiteConfigPlugin
apply plugin: co.sylavik.gradle.PreprocessorPlugin
android { productFlavors { dev {}; prod {} } }
ormliteconfig { srcPath = 'src/main'; destFile = 'entities.txt' }
''', 'generateOrmliteConfig', 'compileProdRelease')
        assert run.exit == 0
        def order = [':processProdReleaseResources', ':ormliteConfigGenerateProdRelease', ':compileProdRelease']
                .collect { run.output.indexOf(it) }
        // Missing tasks give -1, so sorting plus a non-negative first index proves all three ran
        // in order: [10, 40, 90] passes, [10, -1, 90] sorts to [-1, 10, 90] and fails.
        assert order[0] >= 0 && order == order.sort(false)
        ['entities.txt', 'src/res/raw/ormlite_config.txt'].each {
            def config = new File(dir, it).text
            assert config.contains('dataClass=co.sylavik.example.Account\ntableName=accounts')
            assert config.contains('dataClass=co.sylavik.example.Order\ntableName=orders')
        }
    }

    @Test
    void preprocessorNamesTasksWithoutFlavorsAndSkipsProjectsWithoutAndroid() {
        // The -m flag only lists tasks; with no flavors the task name carries just Debug.
        def run = gradle("apply plugin: 'android'\napply plugin: co.sylavik.gradle.PreprocessorPlugin", '-m', 'compileDebug')
        assert run.exit == 0 && run.output.contains(':ormliteConfigGenerateDebug')
        // Without android the build declares compileDebug itself, and the plugin must add no
        // generate task.
        run = gradle("apply plugin: co.sylavik.gradle.PreprocessorPlugin\ntask compileDebug", '-m', 'compileDebug')
        assert run.exit == 0 && !run.output.contains('ormliteConfigGenerate')
    }
}
