/*
 * Adds an ORMLite config step before each Android compile task. As each task is added, it builds
 * every flavor and build type combination and finds the one whose compile task name matches. For a
 * match, it registers an ormliteConfigGenerate task that writes ormlite_config.txt. The compile
 * task depends on the new task, and the new task depends on the matching process Resources task,
 * so the config is written after resources and before compiling.
 */
package co.sylavik.gradle

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil
import org.gradle.api.Plugin
import org.gradle.api.Project

class PreprocessorPlugin implements Plugin<Project> {
	void apply(Project project) {
		project.configure(project) {

			// Projects without an android extension get none of these tasks.
			if (!it.hasProperty('android')) {
				return
			}

			tasks.whenTaskAdded { theTask ->

				def projectFlavorNames = project.android.productFlavors.collect { it.name }

				// If no product flavors are defined, add a no-flavor case so we still add our tasks.
				projectFlavorNames = (projectFlavorNames.size() != 0 ? projectFlavorNames : [''])

				// This adds our tasks for all combinations of productFlavors and buildTypes
				project.android.buildTypes.all { build ->
					def buildName = build.name
					def flavorPath = null

					for (flavorName in projectFlavorNames) {
						if (! ''.equals(flavorName)) {
							flavorPath = "${flavorName}/${buildName}"
						}
						else
						{
							flavorPath = "${buildName}"
						}

						def androidManifestFile = "build/manifests/${flavorPath}/AndroidManifest.xml"

						//Construct capitalized task name e.g. DevDebug
						def taskAffix = null
						// For example, flavor 'dev' and build 'debug' give 'DevDebug', while no
						// flavor gives just 'Debug'.
						if (! ''.equals(flavorName)) {
							taskAffix = "${flavorName.capitalize()}${buildName.capitalize()}"
						}
						else
						{
							taskAffix = "${buildName.capitalize()}"
						}

						// toString is needed because a GString never equals a String, so the name
						// check would always fail.
						def compileTask = "compile${taskAffix}".toString()
						if (compileTask.equals(theTask.name)) {
							//We've got a task which looks like 'compileDevDebug'

							//Construct ormliteConfigGenerateXXX task name
							def configTaskName = "ormliteConfigGenerate${taskAffix}"

							//Create a task to generate the ormlite config file
							project.task(configTaskName) << {
								description = 'Generates the ormlite config file'
								OrmLiteConfigUtil.writeConfigFile(project.file('src/res/raw/ormlite_config.txt'), project.projectDir)
							}

							//Add our task as a dependency of the compile task
							theTask.dependsOn(configTaskName)

							//Make our task depend on processXXXResources
							def processTask = "process${taskAffix}Resources"
							// The task is looked up by name as a project property, right after it
							// is created.
							project."${configTaskName}".dependsOn(processTask)

						}
					}
				}
			}
		}
	}
}
