/*
 * Gradle plugin that requires the Android plugin, then registers an "ormliteconfig" extension and
 * a "generateOrmliteConfig" task of type OrmLiteConfigTask.
 */
package co.sylavik.tools.gradle

import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.ProjectConfigurationException

class OrmLiteConfigPlugin implements Plugin<Project> {
    @Override
    void apply(Project project) {
        // Checked first, so an incompatible project fails before any extension or task is
        // registered.
        if(!project.plugins.findPlugin('android')) {
            throw new ProjectConfigurationException("Android plugin must be applied to the project", null)
        }
        project.extensions.create("ormliteconfig", OrmLiteConfigExtension)
        project.task(
                [type: OrmLiteConfigTask],
                "generateOrmliteConfig"
                )

        project.configure(project) {
        }
    }
}
