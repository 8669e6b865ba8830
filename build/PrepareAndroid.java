import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Pre-compile step for an Android app built by Maven without the Android Gradle plugin.
 * Run with the JDK's single-file launcher:  java build/PrepareAndroid.java <target> <framework-res.apk> <manifest> <res> [assets]
 *
 *  1. unzip each AAR of target/aar-files/{main,test} into target/aars/{,test/}<group.artifact-version>/
 *  2. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test AARs -> target/test-classes
 *  3. copy each AAR's res/ into target/aars/.../res-aapt1, rewriting what AAPT2 accepts and aapt (v1) does not
 *  4. aapt package: R.java for the app package and for every AAR package (--extra-packages), and
 *     target/resources.ap_ (resources.arsc + compiled xml + binary manifest) for Robolectric.
 *  5. [optional args: <sources-out> <included globs> <excluded globs> <source roots...>] copy the source
 *     roots into one tree for kotlinc and javac, leaving out the files kept out of the build (globs
 *     relative to a root).
 */
public class PrepareAndroid {
  static Path target;

  public static void main(String[] args) throws Exception {
    target = Paths.get(args[0]).toAbsolutePath();
    String framework = args[1];
    Path manifest = Paths.get(args[2]).toAbsolutePath();
    Path appRes = Paths.get(args[3]).toAbsolutePath();
    // args[4] is positional: the source-copy arguments start at args[5], so assets must be given
    // whenever they are.
    Path assets = args.length > 4 ? Paths.get(args[4]).toAbsolutePath() : null;
    long t0 = System.currentTimeMillis();
    // Needs at least eight arguments; with exactly eight there are no source roots, so the output
    // tree is only emptied.
    if (args.length > 7) copySources(Paths.get(args[5]).toAbsolutePath(), args[6], args[7], Arrays.copyOfRange(args, 8, args.length));

    Path aars = target.resolve("aars");
    Path stamp = aars.resolve(".stamp");
    // Only the sorted AAR file names are compared, e.g. "a-1.0.aar,b-2.1.aar|x-1.0.aar|fix-v8".
    // Change the trailing marker whenever the rewrites in fixResources change, or old res-aapt1
    // trees are reused.
    String want = listing(target.resolve("aar-files/main")) + "|" + listing(target.resolve("aar-files/test")) + "|fix-v8";
    // target/classes/androidx is checked as well, so a wiped classes directory forces a new
    // extraction even though the stamp still matches.
    boolean fresh = Files.exists(stamp) && Files.readString(stamp).equals(want)
        && Files.isDirectory(target.resolve("classes/androidx"));
    if (!fresh) {
      // Removing the whole tree means an AAR dropped from aar-files leaves no unpacked res or R
      // package behind.
      deleteTree(aars);
      Files.createDirectories(aars);
      for (Path aar : list(target.resolve("aar-files/main"), ".aar")) {
        Path d = aars.resolve(stripExt(aar));
        unzip(aar, d, n -> true);
        extractClasses(d, target.resolve("classes"));
        // Only main AARs get res-aapt1; test AARs' resources never reach aapt, because the loop
        // below skips aars/test.
        fixResources(d);
      }
      for (Path aar : list(target.resolve("aar-files/test"), ".aar")) {
        Path d = aars.resolve("test").resolve(stripExt(aar));
        unzip(aar, d, n -> true);
        extractClasses(d, target.resolve("test-classes"));
      }
      // Written last. deleteTree above removed the old stamp, so a run that fails midway redoes
      // the unpacking next time.
      Files.writeString(stamp, want);
    }

    // 4. aapt
    Path gen = target.resolve("generated-sources/r");
    // Cleared each run so the R.java of a package no longer listed does not linger.
    deleteTree(gen);
    Files.createDirectories(gen);
    // The app's res is the first -S. With several, aapt takes the leftmost match, so the app's
    // values win over a library's; library dirs follow in sorted name order.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "-J", gen.toString(),
        "-M", manifest.toString(), "-S", appRes.toString()));
    List<String> pkgs = new ArrayList<>();
    for (Path d : list(aars, "")) {
      // aars/ also holds .stamp and the test/ tree, and neither is a main library.
      if (!Files.isDirectory(d) || d.getFileName().toString().equals("test")) continue;
      Path res = d.resolve("res-aapt1");
      // A library without resources adds no -S.
      if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
        cmd.add("-S");
        cmd.add(res.toString());
      }
      Path rtxt = d.resolve("R.txt");
      String pkg = packageOf(d.resolve("AndroidManifest.xml"));
      // A package is listed once, and only if its R.txt has content; a library with an empty R.txt
      // gets no R class here.
      if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkgs.contains(pkg)) pkgs.add(pkg);
    }
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // the app's own code imports R under more packages than the manifest's: one set of resources each
    for (String extra : System.getProperty("extraPackages", "").split(":")) if (!extra.isEmpty()) pkgs.add(extra);
    // --auto-add-overlay lets the later -S dirs add resources the app lacks, instead of only
    // overriding ones it has.
    cmd.addAll(List.of("--auto-add-overlay", "--extra-packages", String.join(":", pkgs),
        "-I", framework, "-F", target.resolve("resources.ap_").toString()));
    // Written before running so the failure message below can point at it.
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("aapt failed (" + rc + "); command in " + target.resolve("aapt-command.txt"));
      // The stamp is already written, so the next run reuses the unpacked AARs and repeats only
      // aapt.
      System.exit(rc);
    }
    // Must follow aapt, which writes R.java, and precede the check, so the _android_ aliases count
    // as generated.
    aliasMissingFrameworkAttrs(gen);
    checkLibrarySymbols(aars, gen);
    System.out.println("[prepare-android] " + pkgs.size() + " library R packages, aars "
        + (fresh ? "up to date" : "unpacked") + ", " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---------------------------------------------------------------- aapt1 compatibility rewrites
  /** android: attrs that AARs reference but Debian's API-29 framework-res lacks; each has an app: twin. */
  static final Set<String> NEWER_FRAMEWORK_ATTRS = Set.of("android:lStar");

  /**
   * Only text-only bodies match ([^<]*), with name as the tag's sole attribute.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * Override with -DframeworkApi=N; it must match the API level of the framework-res.apk given as
   * args[1].
   */
  static final int FRAMEWORK_API = Integer.getInteger("frameworkApi", 29);
  /**
   * Applied to a folder name: "values-night-v31" gives 31 and "color-v23" gives 23, while
   * "values-vi" has no digits and does not match.
   */
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
  /**
   * '%' is required and 'p' optional: "50%" and "10%p" match, "12dp" does not.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  /**
   * A type missing here, e.g. a file under xml-v31 or font-v31, gets no placeholder.
   */
  static final Map<String, String> PLACEHOLDER = Map.of("color", "#FF808080", "drawable", "@android:color/transparent",
      "bool", "false", "dimen", "0dp", "integer", "0", "string", "", "style", "", "layout", "@android:layout/simple_list_item_1");
  /**
   * Only these tags, with name as the first attribute; entries written as <item type=".."
   * name=".."> are not listed.
   */
  static final Pattern VALUE_ENTRY = Pattern.compile("<(color|dimen|bool|integer|string|style|drawable)\\s+name=\"([^\"]+)\"");

  /** "type/name" of what a res file defines. */
  static List<String> resourceNames(Path f) throws IOException {
    String dir = f.getParent().getFileName().toString();
    // The type is the folder name before its first qualifier: "drawable-night-v31" gives
    // "drawable".
    String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
    List<String> out = new ArrayList<>();
    if (!type.equals("values")) {
      String n = f.getFileName().toString();
      // Cut at the first dot, so "ic_x.9.png" gives "drawable/ic_x".
      out.add(type + "/" + n.substring(0, n.indexOf('.')));
    } else if (f.toString().endsWith(".xml")) {
      Matcher m = VALUE_ENTRY.matcher(Files.readString(f));
      while (m.find()) out.add(m.group(1) + "/" + m.group(2));
    }
    return out;
  }

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");

  static void fixResources(Path aarDir) throws Exception {
    Path res = aarDir.resolve("res");
    Path out = aarDir.resolve("res-aapt1");
    if (!Files.isDirectory(res)) return;
    // AAPT2 <macro name="x">value</macro> (material >= 1.6): aapt1 has none -> inline every @macro/x
    Map<String, String> macros = new HashMap<>();
    // This first pass covers every xml file, because a reference may come before its macro's
    // definition in walk order. A name defined twice keeps the value read last.
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    // TreeSets keep the generated placeholder and id files in the same order every run.
    Set<String> droppedNames = new TreeSet<>(), keptNames = new HashSet<>();
    Set<String> plusIds = new TreeSet<>();
    Set<String> declaredIds = new HashSet<>();
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        if (f.toString().endsWith(".xml")) {
          String text = Files.readString(f);
          // Ids are gathered before the API check below, so an @+id in a skipped -v30+ file is
          // still declared.
          Matcher m = PLUS_ID.matcher(text);
          while (m.find()) plusIds.add(m.group(1));
          for (Pattern dp : DECLARED_ID) {
            m = dp.matcher(text);
            while (m.find()) declaredIds.add(m.group(1));
          }
        }
        // resources qualified for an API above the framework-res.apk's (29) may use framework
        // resources aapt cannot see (e.g. @android:color/system_neutral1_600 in color-v31): skip them
        // (the unqualified variants stay, so every R symbol still exists; checked in checkLibrarySymbols)
        Matcher api = API_QUALIFIER.matcher(f.getParent().getFileName().toString());
        // With the default of 29, "layout-v31" is skipped and "values-v29" is copied.
        if (api.find() && Integer.parseInt(api.group(1)) > FRAMEWORK_API) {
          droppedNames.addAll(resourceNames(f));
          continue;
        }
        keptNames.addAll(resourceNames(f));
        Path dest = out.resolve(res.relativize(f).toString());
        Files.createDirectories(dest.getParent());
        String dir = f.getParent().getFileName().toString();
        // "macro" is a cheap filter; a file that merely contains the word gets a pass that changes
        // nothing.
        if (!macros.isEmpty() && f.toString().endsWith(".xml") && Files.readString(f).contains("macro")) {
          String xml = MACRO.matcher(Files.readString(f)).replaceAll("");
          // Up to five rounds, so a macro whose value is another @macro/ resolves five levels
          // deep. An unknown name is left as written, and the round limit ends the loop.
          for (int round = 0; round < 5 && xml.contains("@macro/"); round++) {
            Matcher m = MACRO_REF.matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            xml = sb.toString();
          }
          Files.writeString(dest, dir.startsWith("values") ? fixValues(xml) : xml);
        } else if (dir.startsWith("values") && f.toString().endsWith(".xml")) {
          String xml = Files.readString(f);
          String fixed = fixValues(xml);
          Files.writeString(dest, fixed);
        } else if (f.toString().endsWith(".xml") && Files.readString(f).contains("android:lStar")) {
          // Non-values xml, e.g. a color state list, then reads the attribute through the app
          // namespace, matching the styleable rewrite in fixValues.
          String xml = Files.readString(f).replace("android:lStar=", "app:lStar=");
          if (!xml.contains("xmlns:app=")) {
            // Declares the app prefix in the first tag that declares android, just before it.
            xml = xml.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
          }
          Files.writeString(dest, xml);
        } else {
          // Images and other non-xml files are copied unchanged.
          Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    // resources that existed only in the skipped -v30+ folders: placeholders keep their R fields
    droppedNames.removeAll(keptNames);
    if (!droppedNames.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String tn : droppedNames) {
        String type = tn.substring(0, tn.indexOf('/')), name = tn.substring(tn.indexOf('/') + 1);
        String value = PLACEHOLDER.get(type);
        // Types with no placeholder value are left out of the file.
        if (value == null) continue;
        // A style's content is its child items, so its placeholder is an empty element.
        if (type.equals("style")) sb.append("  <style name=\"").append(name).append("\"/>\n");
        else sb.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\">")
            .append(value).append("</item>\n");
      }
      sb.append("</resources>\n");
      Files.createDirectories(out.resolve("values"));
      Files.writeString(out.resolve("values/zz_aapt1_placeholders.xml"), sb.toString());
    }
    // aapt1 resolves "@id/x" only if x was declared before (AAPT2 collects every "@+id/x" first):
    // declare all of them up front
    plusIds.removeAll(declaredIds);
    if (!plusIds.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String id : plusIds) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
      sb.append("</resources>\n");
      Files.createDirectories(out.resolve("values"));
      Files.writeString(out.resolve("values/zz_aapt1_ids.xml"), sb.toString());
    }
  }
  /**
   * Only quoted attribute values such as "@+id/title".
   */
  static final Pattern PLUS_ID = Pattern.compile("\"@\\+id/([A-Za-z0-9_.]+)\"");
  /**
   * Three spellings of an id declaration, so ids a library already declares are not written again.
   */
  static final Pattern[] DECLARED_ID = {
      Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\""),
      Pattern.compile("<item\\s+name=\"([^\"]+)\"\\s+type=\"id\""),
      Pattern.compile("<id\\s+name=\"([^\"]+)\"")};

  static String fixValues(String xml) throws Exception {
    // aapt1 has no <id name=".."/> tag (AAPT2 only)
    xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // aapt1 refuses a percentage in <dimen> (AAPT2 accepts): use the aapt1 spelling
    xml = FRACTION_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // Files without a styleable skip the DOM pass and keep their exact text.
    if (!xml.contains("declare-styleable")) return xml;
    // aapt1 rejects an <attr> listed twice in one <declare-styleable> (AAPT2 dedups)
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    boolean changed = false;
    NodeList styleables = doc.getElementsByTagName("declare-styleable");
    for (int i = 0; i < styleables.getLength(); i++) {
      Element ds = (Element) styleables.item(i);
      // Kept per styleable: the same attr in two styleables is left alone.
      Set<String> seen = new HashSet<>();
      // Collected first, then removed, since removing during the walk would cut the sibling chain.
      List<Node> drop = new ArrayList<>();
      for (Node c = ds.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof Element && ((Element) c).getTagName().equals("attr")) {
          if (!seen.add(((Element) c).getAttribute("name"))) drop.add(c);
        }
      }
      for (Node n : drop) { ds.removeChild(n); changed = true; }
      // framework attrs newer than the framework-res.apk aapt compiles against (API 29 on Debian 12):
      // drop them from the styleable; R.java gets an alias field later (see aliasMissingFrameworkAttrs)
      for (Node c = ds.getFirstChild(); c != null; ) {
        // Taken before removal, because a removed node no longer has a next sibling.
        Node next = c.getNextSibling();
        if (c instanceof Element && ((Element) c).getTagName().equals("attr")
            && NEWER_FRAMEWORK_ATTRS.contains(((Element) c).getAttribute("name"))) {
          ds.removeChild(c); changed = true;
        }
        c = next;
      }
      // aapt1: <attr name="android:x" format=".."/> inside a styleable is a redefinition -> error
      for (Node c = ds.getFirstChild(); c != null; c = c.getNextSibling()) {
        if (c instanceof Element && ((Element) c).getTagName().equals("attr")
            && ((Element) c).getAttribute("name").startsWith("android:")) {
          Element a = (Element) c;
          // Stripping format and the enum/flag children leaves a plain reference to the framework
          // attr.
          if (a.hasAttribute("format")) { a.removeAttribute("format"); changed = true; }
          while (a.getFirstChild() != null) { a.removeChild(a.getFirstChild()); changed = true; }
        }
      }
    }
    // Untouched files keep their exact text instead of the transformer's reserialization.
    if (!changed) return xml;
    Transformer t = TransformerFactory.newInstance().newTransformer();
    StringWriter sw = new StringWriter();
    t.transform(new DOMSource(doc), new StreamResult(sw));
    return sw.toString();
  }

  /** Library bytecode reads e.g. R.styleable.ColorStateListItem_android_lStar: point it at the app:lStar twin. */
  static void aliasMissingFrameworkAttrs(Path gen) throws IOException {
    List<Path> rs;
    try (Stream<Path> s = Files.walk(gen)) {
      // Every R.java aapt wrote: the app's, the extra packages' and each library's.
      rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList());
    }
    for (Path r : rs) {
      String src = Files.readString(r);
      StringBuilder extra = new StringBuilder();
      for (String a : NEWER_FRAMEWORK_ATTRS) {
        String bare = a.substring("android:".length());
        // E.g. "public static final int ColorStateListItem_lStar=2;" yields
        // "ColorStateListItem_android_lStar=2". The required '_' keeps a plain field named lStar
        // out.
        Matcher m = Pattern.compile("public static (final )?int (\\w+)_" + bare + "\\s*=\\s*(\\w+);").matcher(src);
        while (m.find()) {
          String alias = m.group(2) + "_android_" + bare;
          // Both the "name=" and "name =" spellings count as already present.
          if (!src.contains(" " + alias + "=") && !src.contains(" " + alias + " ="))
            extra.append("        public static ").append(m.group(1) == null ? "" : m.group(1))
                .append("int ").append(alias).append("=").append(m.group(3)).append(";\n");
        }
      }
      if (extra.length() == 0) continue;
      // Aliases go on the line after the styleable class opens; an R.java without that class is
      // left as is.
      int i = src.indexOf("public static final class styleable {");
      if (i < 0) continue;
      int j = src.indexOf('\n', i) + 1;
      Files.writeString(r, src.substring(0, j) + extra + src.substring(j));
    }
  }

  /** Every symbol of an AAR's R.txt must be in its generated R.java, or its code fails at run time. */
  static void checkLibrarySymbols(Path aars, Path gen) throws IOException {
    int missing = 0;
    StringBuilder report = new StringBuilder();
    // Entries with no manifest, such as .stamp and test/, give a null package and are skipped.
    for (Path d : list(aars, "")) {
      Path rtxt = d.resolve("R.txt");
      String pkg = packageOf(d.resolve("AndroidManifest.xml"));
      if (pkg == null || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      // E.g. "androidx.core" maps to gen/androidx/core/R.java.
      Path rjava = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      if (!Files.exists(rjava)) continue;
      Set<String> have = new HashSet<>();
      // Names are gathered without their class, so a symbol counts as present if any R class has
      // that name.
      Matcher m = Pattern.compile("int(?:\\[\\])? (\\w+)\\s*=").matcher(Files.readString(rjava));
      while (m.find()) have.add(m.group(1));
      for (String line : Files.readAllLines(rtxt)) {
        // R.txt lines look like "int attr lStar 0x7f040000" or "int[] styleable X { ... }":
        // parts[1] is the class and parts[2] the name.
        String[] parts = line.split(" ");
        if (parts.length >= 3 && !have.contains(parts[2])) {
          missing++;
          report.append(d.getFileName()).append(": R.").append(parts[1]).append('.').append(parts[2]).append('\n');
        }
      }
    }
    // usually harmless: a library's R.txt also lists symbols of the dependency versions it was built
    // against (e.g. constraintlayout 2.0.1 -> appcompat 1.2.0 drawables that newer appcompat dropped)
    Files.writeString(gen.getParent().getParent().resolve("missing-library-symbols.txt"), report.toString());
    // The report is written every run, empty when nothing is missing; it lands in target/ because
    // gen is target/generated-sources/r.
    if (missing > 0) System.out.println("[prepare-android] note: " + missing
        + " library R.txt symbols not generated, see target/missing-library-symbols.txt");
  }

  // ---------------------------------------------------------------- helpers
  static List<PathMatcher> globs(String list) {
    List<PathMatcher> out = new ArrayList<>();
    // Globs are whitespace-separated; a blank string gives no matchers.
    for (String g : list.trim().split("\\s+")) {
      if (!g.isEmpty()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + g));
    }
    return out;
  }

  static void copySources(Path out, String included, String excluded, String[] roots) throws IOException {
    List<PathMatcher> take = globs(included), skip = globs(excluded);
    // Emptied first so deleted or newly excluded sources do not stay in the tree.
    deleteTree(out);
    int n = 0;
    for (String r : roots) {
      Path root = Paths.get(r).toAbsolutePath();
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          Path rel = root.relativize(f);
          if (take.stream().noneMatch(m -> m.matches(rel)) || skip.stream().anyMatch(m -> m.matches(rel))) continue;
          // All roots merge into one tree; the same relative path in a later root replaces the
          // earlier copy.
          Path dest = out.resolve(rel.toString());
          Files.createDirectories(dest.getParent());
          Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
          n++;
        }
      }
    }
    System.out.println("[prepare-android] " + n + " source files in the build");
  }

  static String packageOf(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    // Takes the first package="..." anywhere in the text.
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void extractClasses(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    // Jars unzip over one another into dest: classes.jar first, then libs/ in sorted order, with
    // later copies of an entry replacing earlier ones.
    jars.addAll(list(aarDir.resolve("libs"), ".jar"));
    // keep META-INF/*.kotlin_module (Kotlin needs them to see top-level functions such as viewModels())
    for (Path j : jars) unzip(j, dest, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module")
        || n.startsWith("META-INF/services/"));
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // Directory entries are skipped; parents are created from each file's path.
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // Rejects entries such as "../x" that would land outside dest.
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        // Copies only the current entry's bytes from the stream.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> list(Path dir, String suffix) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      // Sorted so the unpack order, the stamp and the -S order are the same every run; suffix ""
      // keeps every entry.
      return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static String listing(Path dir) throws IOException {
    return list(dir, ".aar").stream().map(p -> p.getFileName().toString()).collect(Collectors.joining(","));
  }

  static String stripExt(Path p) {
    String n = p.getFileName().toString();
    // "core-1.9.0.aar" gives "core-1.9.0".
    return n.substring(0, n.lastIndexOf('.'));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their directory, so each directory is empty when
      // deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
