// Android prep step, run by gmavenplus-plugin in generate-sources (see pom.xml).
// 1. Resolves <dependencies> of the pom PLUS the AAR roots listed in the properties
//    android.dependencies / android.testDependencies, Gradle-style (highest version
//    wins per groupId:artifactId; <dependencyManagement> versions are forced),
//    fetching an .aar where a POM names an AAR-only artifact without <type>aar</type>.
// 2. Unpacks every AAR to target/aars/, and replaces the project's resolved artifacts
//    with that set, each AAR represented by its classes.jar (+ libs/*.jar), so that
//    kotlin-maven-plugin, maven-compiler-plugin and surefire see them.
//    A library built on the old support library (a com.android.support dependency) is turned to
//    AndroidX first by the jetifier, as Gradle's android.enableJetifier would: its dependencies are
//    mapped to their AndroidX artifacts, its AAR rewritten to target/jetified/.
// 3. Rewrites the unpacked AAR res/ (written for aapt2) so that Debian's aapt v1 and
//    framework-res.apk (API 29) accept them: <id>, <macro>, fraction dimens, duplicate or
//    newer framework attrs in <declare-styleable>, android:lStar -> core's app:lStar,
//    forward @id refs, @android:color/... newer than API 29.
// 0. Links src/main/java, less android.excludes, into the source root, and adds stubs/.
// 4. Runs aapt over src/main/res + every AAR's res/ -> target/resources.ap_ (for Robolectric),
//    R.java for the app, and an R.java per library package (symbols from its R.txt).
import java.util.zip.ZipFile
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def sys = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def P = project.properties
def base = project.basedir
def target = new File(project.build.directory)
def newer = { String a, String b -> new ComparableVersion(a) > new ComparableVersion(b) }
def plain = { String v -> v?.replaceAll(/^[\[(]([^,\])]*).*$/, '$1') }   // "[1.7.1]" -> "1.7.1"

// ---- 0. sources: src/main/java less the files in android.excludes (a path, or a folder ending in /),
//         linked into target/generated-sources/app, plus the stand-ins in stubs/ --------------------
def srcDir = new File(base, 'src/main/java')
def appSrc = new File(target, 'generated-sources/app'); appSrc.deleteDir(); appSrc.mkdirs()
def excludes = (P['android.excludes'] ?: '').split(/\s+/).findAll()
srcDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def rel = srcDir.toPath().relativize(f.toPath()).toString()
  if (excludes.any { rel == it || (it.endsWith('/') && rel.startsWith(it)) }) return
  def out = new File(appSrc, rel); out.parentFile.mkdirs()
  java.nio.file.Files.createSymbolicLink(out.toPath(), f.toPath())
}
project.compileSourceRoots.remove(srcDir.path)
project.addCompileSourceRoot(appSrc.path)
def stubs = new File(base, 'stubs')
if (stubs.directory) project.addCompileSourceRoot(stubs.path)

// ---- 1. resolve --------------------------------------------------------------------
def managed = [:]
project.dependencyManagement?.dependencies?.each { managed["${it.groupId}:${it.artifactId}".toString()] = it.version }
def queue = new ArrayDeque()
project.dependencies.each { d ->
  queue << [g: d.groupId, a: d.artifactId, v: d.version, cls: d.classifier, scope: d.scope ?: 'compile',
            sysPath: d.systemPath, excl: d.exclusions.collect { "${it.groupId}:${it.artifactId}".toString() } as Set]
}
['android.dependencies': 'compile', 'android.testDependencies': 'test'].each { prop, scope ->
  (P[prop] ?: '').split(/[\s,]+/).findAll().each { c ->
    def (g, a, v) = c.split(':'); queue << [g: g, a: a, v: v, scope: scope, excl: [] as Set]
  }
}
def globalExcl = (P['android.exclusions'] ?: '').split(/[\s,]+/).findAll() as Set   // g:a never taken
def excluded = { Set excl, String g, String a -> (excl + globalExcl).any { e -> def (eg, ea) = e.split(':'); (eg == '*' || eg == g) && (ea == '*' || ea == a) } }
def jetifier = Processor.@Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
def sel = new LinkedHashMap()   // "g:a[:cls]" -> node, in first-seen (breadth-first) order
def constraints = [:]           // Gradle constraints, published as the POMs' <dependencyManagement>: "g:a" -> highest
def raise = { -> // constraints only upgrade modules already in the graph (Gradle semantics)
  sel.values().findAll { it.scope != 'system' }.each { n ->
    def c = constraints["${n.g}:${n.a}".toString()]
    if (c && !managed["${n.g}:${n.a}".toString()] && newer(c, n.v)) queue << [g: n.g, a: n.a, v: c, cls: n.cls, scope: n.scope, excl: n.excl]
  }
  !queue.isEmpty()
}
while (queue || raise()) {
  def n = queue.poll()
  def key = "${n.g}:${n.a}${n.cls ? ':' + n.cls : ''}".toString()
  def v = managed["${n.g}:${n.a}".toString()] ?: plain(n.v)
  def cur = sel[key]
  if (cur) {
    def up = newer(v, cur.v), widen = n.scope == 'compile' && cur.scope != 'compile'
    if (!up && !widen) continue
    if (up) cur.v = v
    if (widen) cur.scope = 'compile'
  } else {
    sel[key] = cur = [g: n.g, a: n.a, v: v, cls: n.cls, scope: n.scope, sysPath: n.sysPath, excl: n.excl]
  }
  if (n.scope in ['provided', 'system']) continue
  def desc = sys.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(n.g, n.a, 'pom', v), repos, null))
  desc.managedDependencies.each { d ->
    def cga = "${d.artifact.groupId}:${d.artifact.artifactId}".toString(), cv = plain(d.artifact.version)
    if (cv && (!constraints[cga] || newer(cv, constraints[cga]))) constraints[cga] = cv
  }
  desc.dependencies.each { d ->
    def da = d.artifact
    def ax = da.groupId ==~ /com\.android\.support.*|android\.arch\..*/ ? jetifier.mapDependency("${da.groupId}:${da.artifactId}:${da.version}") : null
    if (ax) { cur.jetify = true; da = new DefaultArtifact(ax) }   // the old support library's AndroidX artifact
    if (d.optional || !(d.scope in ['compile', 'runtime', '']) || excluded(n.excl, da.groupId, da.artifactId)) return
    queue << [g: da.groupId, a: da.artifactId, v: da.version, cls: da.classifier ?: null, scope: cur.scope,
              excl: n.excl + d.exclusions.collect { "${it.groupId}:${it.artifactId}".toString() }]
  }
}

def tryResolve = { n, String ext ->
  try { sys.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(n.g, n.a, n.cls ?: '', ext, n.v), repos, null)).artifact.file }
  catch (org.eclipse.aether.resolution.ArtifactResolutionException e) { null }
}
// classes or resources (as the fonts and native libraries of nativeruntime-dist-compat); a Kotlin Multiplatform
// root jar holds only META-INF and *Main/ metadata folders
def hasClasses = { File f -> new ZipFile(f).withCloseable { z -> z.entries().any { e ->
  def top = e.name.tokenize('/')[0]
  e.name.endsWith('.class') || (!e.directory && e.name.contains('/') && top != 'META-INF' && !top.endsWith('Main'))
} } }
def pomPackaging = { n ->
  def pom = tryResolve(n + [cls: null], 'pom')
  def m = pom ? (pom.text =~ /<packaging>\s*([^<\s]+)\s*</) : null
  m != null && m.find() ? m.group(1) : 'jar'   // (a Matcher as a boolean would already call find())
}

// ---- 2. unpack AARs, build the classpath ----------------------------------------------
def aarDir = new File(target, 'aars')
def artifacts = new LinkedHashSet()
def libs = []   // unpacked AARs, breadth-first order (dependents before their dependencies)
def add = { n, String cls, File f ->
  def art = new org.apache.maven.artifact.DefaultArtifact(n.g, n.a, n.v, n.scope, 'jar', cls, jarHandler)
  art.file = f; art.resolved = true; artifacts << art
}
sel.values().each { n ->
  if (n.scope == 'system') { add(n, n.cls, new File(n.sysPath)); return }
  def order = pomPackaging(n) == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
  File f = null; String ext = null
  for (e in order) { f = tryResolve(n, e); if (f) { ext = e; break } }
  if (!f) throw new IllegalStateException("cannot resolve ${n.g}:${n.a}:${n.v} as jar or aar")
  if (n.jetify) {
    def out = new File(target, "jetified/${f.name}")
    if (!out.exists() || out.lastModified() < f.lastModified()) {
      out.parentFile.mkdirs()
      jetifier.transform2([new FileMapping(f, out)] as Set, true, false)
    }
    f = out
  }
  if (ext == 'jar') {
    if (hasClasses(f) || n.cls) add(n, n.cls, f)
    else log.debug("skip ${f.name}: no classes (Kotlin multiplatform root module)")
    return
  }
  def dir = new File(aarDir, "${n.g}-${n.a}-${n.v}")
  def stamp = new File(dir, '.unpacked')
  if (!stamp.exists() || stamp.lastModified() < f.lastModified()) {
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(f).withCloseable { z ->
      z.entries().findAll { !it.directory }.each { e ->
        def out = new File(dir, e.name); out.parentFile.mkdirs()
        out.withOutputStream { os -> os << z.getInputStream(e) }
      }
    }
    stamp.text = f.path
  }
  if (new File(dir, 'classes.jar').exists()) add(n, n.cls, new File(dir, 'classes.jar'))
  new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { add(n, "libs-${it.name - '.jar'}", it) }
  def mf = new File(dir, 'AndroidManifest.xml')
  def pkg = mf.exists() ? (mf.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
  libs << [node: n, dir: dir, pkg: pkg, res: new File(dir, 'res'), rtxt: new File(dir, 'R.txt')]
}
project.resolvedArtifacts = artifacts
new File(target, 'aapt').mkdirs()
new File(target, 'aapt/resolved.txt').text = sel.values().collect { "${it.g}:${it.a}:${it.v}${it.cls ? ':' + it.cls : ''} ${it.scope}" }.sort().join('\n') + '\n'
log.info("android: ${artifacts.size()} classpath entries, ${libs.size()} AARs unpacked")

// fonts for Robolectric's NATIVE graphics: surefire's argLine names this folder as
// robolectric.nativeruntime.fontdir (RECIPE.md, addendum)
def nativeRuntime = artifacts.find { it.artifactId == 'nativeruntime-dist-compat' }
def fontDir = new File(target, 'nativeruntime/fonts')
if (nativeRuntime && !fontDir.directory) new ZipFile(nativeRuntime.file).withCloseable { z ->
  z.entries().findAll { !it.directory && it.name.startsWith('fonts/') }.each { e ->
    def out = new File(fontDir.parentFile, e.name); out.parentFile.mkdirs()
    out.withOutputStream { os -> os << z.getInputStream(e) }
  }
}

// ---- 3. make AAR resources digestible for aapt v1 (they are written for aapt2) -----------
// framework-res (API 29) resource names, to spot references to newer framework resources
def fwApk = P['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aaptExe = P['android.aapt'] ?: 'aapt'
def fwList = new File(target, 'aapt/framework-res.txt')
if (!fwList.exists()) {
  fwList.parentFile.mkdirs()
  def names = new TreeSet()
  [aaptExe, 'dump', 'resources', fwApk].execute().inputStream.eachLine { l ->
    def m = l =~ /^\s+spec resource 0x\w+ android:(\w+)\/(\w+):/
    if (m) names << "${m[0][1]}/${m[0][2]}".toString()
  }
  fwList.text = names.join('\n')
}
def fw = fwList.readLines() as Set
def macros = [:]
libs.findAll { it.res.directory }.each { lib ->
  lib.res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
    (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
  } }
}
def normalize = { File f, boolean values ->
  def s = f.getText('UTF-8'), o = s
  if (values) {
    s = s.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
    s = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    s = s.replaceAll(/<id name="([^"]+)">\s*<\/id>/, '<item type="id" name="$1"/>')
    s = s.replaceAll(/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    s = s.replaceAll(/(?s)<declare-styleable.*?<\/declare-styleable>/) { String ds ->
      def seen = [] as Set
      ds = ds.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="lStar"/>')   // compat attr of androidx.core
      ds.replaceAll(/<attr ([^>]*?)name="(android:)?(\w+)"([^>]*?)\/>/) { all, pre, ns, name, post ->
        if (ns && !fw.contains("attr/${name}".toString())) return ''          // framework attr newer than API 29
        if (!seen.add((ns ?: '') + name)) return ''                            // duplicate
        ns ? "<attr name=\"android:${name}\"/>" : all                          // no format= on framework attrs
      }
    }
  } else {
    s = s.replaceAll(/="@id\//, '="@+id/')                                     // forward references
    if (s.contains('android:lStar=')) {
      s = s.replace('android:lStar=', 'app:lStar=')
      if (!s.contains('xmlns:app=')) s = s.replaceFirst(/<(\w[\w.:]*)\s/, '<$1 xmlns:app="http://schemas.android.com/apk/res-auto" ')
    }
  }
  s = s.replaceAll(/@macro\/([\w.]+)/) { all, m -> macros[m] ?: all }
  s = s.replaceAll(/@android:(\w+)\/(\w+)/) { all, type, name ->             // framework resources newer than API 29
    fw.contains("${type}/${name}".toString()) ? all : (type == 'color' ? '#ff808080' : type == 'dimen' ? '0dp' : all)
  }
  if (s != o) f.write(s, 'UTF-8')
}
libs.each { lib ->
  def stamp = new File(lib.dir, '.normalized')
  if (!lib.res.directory || stamp.exists()) return
  lib.res.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { f -> normalize(f, d.name.startsWith('values')) } }
  stamp.text = 'ok'
}

// ---- 4. aapt: resources.ap_ + R.java ------------------------------------------------------
def gen = new File(target, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def symDir = new File(target, 'aapt'); symDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = [aaptExe, 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', fwApk,
           '-J', gen.path, '-F', apk.path, '--output-text-symbols', symDir.path]
def appRes = new File(base, 'src/main/res')
if (appRes.directory) cmd += ['-S', appRes.path]
libs.findAll { it.res.directory && it.res.list() }.each { cmd += ['-S', it.res.path] }
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
log.debug(cmd.join(' '))
def proc = cmd.execute()
def err = new StringBuilder(); proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${err}")

// symbols of the final table: "type name" -> [javaType, value]
def symbols = [:]
new File(symDir, 'R.txt').eachLine { l ->
  def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
  if (m) symbols["${m[0][2]} ${m[0][3]}".toString()] = [m[0][1], m[0][4]]
}
def appPkg = (new File(base, 'src/main/AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)[0][1]
def missing = []
def byPkg = [:].withDefault { new TreeMap().withDefault { new TreeMap() } }   // pkg -> type -> name -> [jt, value]
libs.findAll { it.pkg && it.pkg != appPkg && it.rtxt.exists() }.each { lib ->
  lib.rtxt.eachLine { l ->
    def m = l =~ /^int(?:\[\])? (\w+) (\w+) /
    if (!m) return
    def s = symbols["${m[0][1]} ${m[0][2]}".toString()] ?:   // android:lStar was renamed to core's app:lStar
            symbols["${m[0][1]} ${m[0][2].replace('_android_lStar', '_lStar')}".toString()]
    if (s) byPkg[lib.pkg][m[0][1]][m[0][2]] = s
    else missing << "${lib.pkg}.R.${m[0][1]}.${m[0][2]}"
  }
}
byPkg.each { pkg, types ->
  def f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
  f.withWriter { w ->
    w << "package ${pkg};\n\npublic final class R {\n"
    types.each { type, names ->
      w << "  public static final class ${type} {\n"
      names.each { name, s -> w << "    public static ${s[0]} ${name} = ${s[0] == 'int[]' ? s[1].replace('{ ', '{').replace(' }', '}') : s[1]};\n" }
      w << "  }\n"
    }
    w << "}\n"
  }
}
// BuildConfig of the app package, as Gradle would generate it (the code reads APPLICATION_ID)
def bc = new File(gen, appPkg.replace('.', '/') + '/BuildConfig.java'); bc.parentFile.mkdirs()
bc.text = "package ${appPkg};\n\npublic final class BuildConfig {\n  public static final String APPLICATION_ID = \"${appPkg}\";\n}\n"
if (missing) log.info("android: ${missing.size()} library R.txt symbols absent from the linked table, not generated (e.g. ${missing.take(3)})")
project.addCompileSourceRoot(gen.path)
log.info("android: aapt linked ${symbols.size()} symbols; R.java for ${appPkg} + ${byPkg.size()} library packages")
