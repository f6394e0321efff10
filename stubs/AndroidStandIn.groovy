/*
 * Stand-in for the Android Gradle plugin, which can't run here. Plugin id 'android': an 'android'
 * extension with productFlavors and buildTypes (debug and release), and, once the project is
 * evaluated, empty process<Affix>Resources and compile<Affix> tasks for each flavor and build type.
 */
import org.gradle.api.Plugin
import org.gradle.api.Project

class AndroidStandIn implements Plugin<Project> {
    void apply(Project project) {
        def android = project.extensions.create('android', AndroidExtension, project)
        android.buildTypes.create('debug')
        android.buildTypes.create('release')
        project.afterEvaluate {
            def flavorNames = android.productFlavors.collect { it.name } ?: ['']
            android.buildTypes.each { build ->
                flavorNames.each { flavorName ->
                    def taskAffix = flavorName.capitalize() + build.name.capitalize()
                    project.task("process${taskAffix}Resources")
                    project.task("compile${taskAffix}")
                }
            }
        }
    }
}

class AndroidExtension {
    final productFlavors, buildTypes

    AndroidExtension(Project project) {
        productFlavors = project.container(Named)
        buildTypes = project.container(Named)
    }

    void productFlavors(Closure configure) { productFlavors.configure(configure) }
}

class Named {
    final String name

    Named(String name) { this.name = name }
}
