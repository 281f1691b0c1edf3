// Runs in generate-sources (gmavenplus): puts each AAR's classes.jar on the class path, makes R
// with Debian's aapt from the app's and the libraries' resources, copies the first-commit sources
// listed in tools/sources.txt into the build, and writes Robolectric's test_config.properties.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, "aar")
def jarHandler = new DefaultArtifactHandler("jar")
jarHandler.addedToClasspath = true

// --- AARs -----------------------------------------------------------------------------------
def resDirs = []
def packages = [] as LinkedHashSet
def extra = [] as Set
project.artifacts.each { a ->
    if (a.type != "aar") return
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, "AndroidManifest.xml").exists()) {
        dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
        fixResources(new File(dir, "res"))
    }
    def classes = new File(dir, "classes.jar")
    if (!classes.exists()) {
        // An AAR without code still takes part in resources; give it an empty jar.
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def libs = new File(dir, "libs")
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { lib ->
        def libArtifact = new DefaultArtifact(a.groupId, "${a.artifactId}-${lib.name}", a.version, a.scope, "jar", null, jarHandler)
        libArtifact.file = lib
        extra << libArtifact
    }
    def res = new File(dir, "res")
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def pkg = manifestPackage(new File(dir, "AndroidManifest.xml"))
    if (pkg) packages << pkg
}
if (extra) {
    def all = new LinkedHashSet(project.resolvedArtifacts ?: project.artifacts)
    all.addAll(extra)
    project.resolvedArtifacts = all
}

def manifestPackage(File f) {
    def m = f.text =~ /package\s*=\s*"([^"]+)"/
    return m.find() ? m.group(1) : null
}

// aapt v1 reads neither <id name="x"/> nor attributes newer than framework-res (API 29).
def fixResources(File res) {
    if (!res.isDirectory()) return
    res.eachFileRecurse { f ->
        if (!f.name.endsWith(".xml")) return
        def text = f.text
        def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
                        .replaceAll(/\s*android:lStar="[^"]*"/, '')
        if (fixed != text) f.text = fixed
    }
}

// --- R --------------------------------------------------------------------------------------
def rDir = new File(target, "generated-sources/r")
def manifest = new File(base, "src/main/AndroidManifest.xml")
def appRes = new File(base, "src/main/res")
def apk = new File(target, "app.ap_")
def appPackage = manifestPackage(manifest)
// Packages whose R the first commit imports besides the manifest's own.
packages.addAll(new File(base, "tools/r-packages.txt").readLines()*.trim().findAll { it && !it.startsWith("#") })
packages.remove(appPackage)
rDir.mkdirs()
def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest.path, "-I", project.properties["framework.res"],
           "-J", rDir.path, "-F", apk.path, "--extra-packages", packages.join(":")]
if (appRes.isDirectory()) cmd += ["-S", appRes.path]
resDirs.each { cmd += ["-S", it.path] }
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
// The lStar attribute was dropped above; its index in ColorStateListItem stands for app:lStar.
rDir.eachFileRecurse { f ->
    if (f.name == "R.java" && f.text.contains("ColorStateListItem_lStar") && !f.text.contains("ColorStateListItem_android_lStar")) {
        f.text = f.text.replaceFirst(/(public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/,
                '$1 public static final int ColorStateListItem_android_lStar=$3;')
    }
}

// --- Sources --------------------------------------------------------------------------------
def appSources = new File(target, "generated-sources/app")
appSources.deleteDir()
// -Dextra.sources=a.txt,b.txt adds more lists (work in progress that is not in tools/sources.txt yet).
def lists = [new File(base, "tools/sources.txt")]
(project.properties["extra.sources"] ?: System.getProperty("extra.sources") ?: "").split(",").each {
    if (it.trim()) lists << new File(base, it.trim())
}
lists.each { it.eachLine { line ->
    def path = line.trim()
    if (!path || path.startsWith("#")) return
    def from = new File(base, "src/main/java/" + path)
    if (!from.exists()) throw new RuntimeException("tools/sources.txt names a missing file: " + path)
    def to = new File(appSources, path)
    to.parentFile.mkdirs()
    to.bytes = from.bytes
} }

// --- Robolectric ----------------------------------------------------------------------------
def config = new File(target, "test-classes/com/android/tools/test_config.properties")
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
