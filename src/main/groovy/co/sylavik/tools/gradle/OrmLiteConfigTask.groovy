/*
 * Gradle task that scans a source directory and writes an ORMLite config file from what it finds
 * there.
 */
package co.sylavik.tools.gradle

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil
import org.gradle.api.DefaultTask
import org.gradle.api.tasks.TaskAction

/**
 * Ormlite config generator task
 */
class OrmLiteConfigTask extends DefaultTask {

    @TaskAction
    def generateOrmLiteConfig() {
        // Both paths are read from the project's ormliteconfig extension when the task runs, and
        // resolved against the project folder.
        def searchDir = project.file(project.ormliteconfig.srcPath)
        OrmLiteConfigUtil.writeConfigFile(project.file(project.ormliteconfig.destFile), searchDir)
    }
}
