/*
 * Holds the ORMLite scan directory and output config file paths, both defaulting empty.
 */
package co.sylavik.tools.gradle

/**
 * User config's ORMLite config extension
 */
class OrmLiteConfigExtension {
    String srcPath = ''
    String destFile = ''
}
