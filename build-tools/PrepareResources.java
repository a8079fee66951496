import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Prepares the Android side of the Maven build.
 *
 * Reads target/aars.txt (the AARs Maven resolved), unpacks each AAR, copies its classes into target/classes
 * (or target/test-classes for test scope), rewrites its res/ so that Debian's aapt (v1) can link it, links the
 * app's resources with all AAR resources against the framework into target/resources.ap_, and writes the R
 * classes: the app's from aapt, and one for each AAR package holding only that AAR's symbols.
 *
 * Usage: java PrepareResources.java <project dir> <target dir>
 */
public class PrepareResources {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    static Path project, target, aarsDir, genDir;
    static Set<String> publicAttrs = new HashSet<>();
    static Map<String, String> macros = new HashMap<>();
    static Map<String, String> localAttrs = new TreeMap<>();

    record Aar(String group, String artifact, String version, String scope, Path file) {
        String key() { return group + "_" + artifact; }
        Path dir() { return aarsDir.resolve(key()); }
    }

    public static void main(String[] args) throws Exception {
        project = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        aarsDir = target.resolve("aars");
        genDir = target.resolve("generated-sources/r");
        List<Aar> aars = readAarList(target.resolve("aars.txt"));

        String stamp = hash(Files.readString(target.resolve("aars.txt")));
        Path stampFile = aarsDir.resolve(".stamp");
        boolean fresh = !Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp);
        if (fresh) {
            deleteTree(aarsDir);
            Files.createDirectories(aarsDir);
            for (Aar aar : aars) unzip(aar.file(), aar.dir());
            readPublicAttrs();
            for (Aar aar : aars) collectMacros(aar.dir().resolve("res"));
            for (Aar aar : aars) {
                Path res = aar.dir().resolve("res");
                if (Files.isDirectory(res)) rewriteRes(res, aar.dir().resolve("res-aapt"));
            }
            writeLocalAttrs(aarsDir.resolve("extra-res/values"));
            Files.writeString(stampFile, stamp);
        }
        copyClasses(aars, stamp);
        List<Aar> ordered = orderConsumersFirst(aars);
        link(ordered);
        writeLibraryR(ordered);
    }

    // ---- AAR list -------------------------------------------------------------------------------------------

    static List<Aar> readAarList(Path list) throws IOException {
        List<Aar> result = new ArrayList<>();
        for (String line : Files.readAllLines(list)) {
            line = line.trim();
            int dash = line.indexOf(" -- ");
            if (dash > 0) line = line.substring(0, dash).trim();
            String[] p = line.split(":");
            if (p.length < 6 || !"aar".equals(p[2])) continue;
            String path = String.join(":", Arrays.copyOfRange(p, 5, p.length));
            result.add(new Aar(p[0], p[1], p[3], p[4], Paths.get(path)));
        }
        return result;
    }

    static List<Aar> orderConsumersFirst(List<Aar> aars) throws IOException {
        Map<String, Aar> byName = new LinkedHashMap<>();
        for (Aar a : aars) byName.put(a.group() + ":" + a.artifact(), a);
        Map<String, Set<String>> deps = new HashMap<>();
        Pattern dep = Pattern.compile("<dependency>.*?<groupId>(.*?)</groupId>.*?<artifactId>(.*?)</artifactId>.*?</dependency>", Pattern.DOTALL);
        for (Aar a : aars) {
            Set<String> d = new HashSet<>();
            String pomName = a.file().getFileName().toString().replaceAll("\\.aar$", ".pom");
            Path pom = a.file().resolveSibling(pomName);
            if (Files.exists(pom)) {
                Matcher m = dep.matcher(Files.readString(pom));
                while (m.find()) {
                    String k = m.group(1).trim() + ":" + m.group(2).trim();
                    if (byName.containsKey(k)) d.add(k);
                }
            }
            deps.put(a.group() + ":" + a.artifact(), d);
        }
        // depth-first post order gives dependencies before consumers; reverse it
        List<String> post = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (String k : byName.keySet()) visit(k, deps, seen, post);
        Collections.reverse(post);
        List<Aar> result = new ArrayList<>();
        for (String k : post) result.add(byName.get(k));
        return result;
    }

    static void visit(String k, Map<String, Set<String>> deps, Set<String> seen, List<String> out) {
        if (!seen.add(k)) return;
        for (String d : deps.getOrDefault(k, Set.of())) visit(d, deps, seen, out);
        out.add(k);
    }

    // ---- classes ---------------------------------------------------------------------------------------------

    static void copyClasses(List<Aar> aars, String stamp) throws IOException {
        Path main = target.resolve("classes"), test = target.resolve("test-classes");
        Path mainStamp = main.resolve(".aar-classes"), testStamp = test.resolve(".aar-classes");
        if (Files.exists(mainStamp) && Files.readString(mainStamp).equals(stamp)
                && Files.exists(testStamp) && Files.readString(testStamp).equals(stamp)) return;
        Map<Path, Map<String, StringBuilder>> services = new HashMap<>();
        for (Aar aar : aars) {
            Path out = "test".equals(aar.scope()) ? test : main;
            List<Path> jars = new ArrayList<>();
            Path classes = aar.dir().resolve("classes.jar");
            if (Files.exists(classes)) jars.add(classes);
            Path libs = aar.dir().resolve("libs");
            if (Files.isDirectory(libs)) try (var s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            for (Path jar : jars) {
                try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
                    ZipEntry e;
                    while ((e = zin.getNextEntry()) != null) {
                        String name = e.getName();
                        if (e.isDirectory() || name.endsWith("module-info.class")
                                || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                        byte[] data = zin.readAllBytes();
                        if (name.startsWith("META-INF/services/")) {
                            services.computeIfAbsent(out, x -> new TreeMap<>())
                                    .computeIfAbsent(name, x -> new StringBuilder())
                                    .append(new String(data, StandardCharsets.UTF_8)).append('\n');
                            continue;
                        }
                        Path dest = out.resolve(name);
                        Files.createDirectories(dest.getParent());
                        Files.write(dest, data);
                    }
                }
            }
        }
        for (var byOut : services.entrySet()) {
            for (var svc : byOut.getValue().entrySet()) {
                Path dest = byOut.getKey().resolve(svc.getKey());
                Files.createDirectories(dest.getParent());
                Files.writeString(dest, svc.getValue().toString());
            }
        }
        Files.createDirectories(main);
        Files.createDirectories(test);
        Files.writeString(mainStamp, stamp);
        Files.writeString(testStamp, stamp);
    }

    // ---- resources -------------------------------------------------------------------------------------------

    static void readPublicAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Pattern attr = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = attr.matcher(line);
                if (m.find()) publicAttrs.add(m.group(1));
            }
        }
        p.waitFor();
    }

    static boolean keepFolder(String name) {
        Matcher m = VERSION_QUALIFIER.matcher(name);
        return !m.find() || Integer.parseInt(m.group(1)) <= 29;
    }

    static void collectMacros(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (var dirs = Files.list(res)) {
            for (Path dir : dirs.filter(d -> d.getFileName().toString().startsWith("values")).toList()) {
                try (var files = Files.list(dir)) {
                    for (Path f : files.filter(x -> x.toString().endsWith(".xml")).toList()) {
                        String text = Files.readString(f);
                        if (!text.contains("<macro")) continue;
                        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
    }

    static String expandMacros(String value) {
        for (int i = 0; i < 5 && value.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(value);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
            m.appendTail(sb);
            value = sb.toString();
        }
        return value;
    }

    static void rewriteRes(Path res, Path out) throws Exception {
        deleteTree(out);
        try (var dirs = Files.list(res)) {
            for (Path dir : dirs.filter(Files::isDirectory).toList()) {
                String folder = dir.getFileName().toString();
                if (!keepFolder(folder)) continue;
                Path outDir = out.resolve(folder);
                Files.createDirectories(outDir);
                try (var files = Files.list(dir)) {
                    for (Path f : files.toList()) {
                        Path dest = outDir.resolve(f.getFileName().toString());
                        if (f.toString().endsWith(".xml")) {
                            Files.writeString(dest, rewriteXml(Files.readString(f), folder.startsWith("values")));
                        } else {
                            Files.copy(f, dest);
                        }
                    }
                }
            }
        }
    }

    static String rewriteXml(String text, boolean values) throws Exception {
        text = expandMacros(text).replace("\"@id/", "\"@+id/");
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        if (values) rewriteValues(doc);
        else stripAndroidAttrs(doc.getDocumentElement());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    static void stripAndroidAttrs(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !publicAttrs.contains(a.getLocalName())) {
                e.removeAttributeNode(a);
            }
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element ce) stripAndroidAttrs(ce);
        }
    }

    static void rewriteValues(Document doc) {
        Element root = doc.getDocumentElement();
        List<Element> children = new ArrayList<>();
        for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element ce) children.add(ce);
        }
        for (Element e : children) {
            String tag = e.getTagName();
            switch (tag) {
                case "macro" -> root.removeChild(e);
                case "id" -> {
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                }
                case "dimen" -> {
                    if (e.getTextContent().trim().endsWith("%")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("type", "dimen");
                        item.setAttribute("format", "fraction");
                        item.setAttribute("name", e.getAttribute("name"));
                        item.setTextContent(e.getTextContent().trim());
                        root.replaceChild(item, e);
                    }
                }
                case "declare-styleable" -> {
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element a && a.getTagName().equals("attr") && a.getAttribute("name").startsWith("android:")) {
                            String name = a.getAttribute("name").substring("android:".length());
                            if (publicAttrs.contains(name)) {
                                a.removeAttribute("format");
                            } else {
                                String format = a.getAttribute("format");
                                localAttrs.put("android_" + name, format.isEmpty() ? "float" : format);
                                a.setAttribute("name", "android_" + name);
                                a.removeAttribute("format");
                                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            }
                        }
                    }
                }
                case "style" -> {
                    List<Element> items = new ArrayList<>();
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (c instanceof Element i) items.add(i);
                    }
                    for (Element i : items) {
                        String name = i.getAttribute("name");
                        if (name.startsWith("android:") && !publicAttrs.contains(name.substring(8))) e.removeChild(i);
                    }
                }
                default -> { }
            }
        }
    }

    static void writeLocalAttrs(Path dir) throws IOException {
        Files.createDirectories(dir);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (var e : localAttrs.entrySet()) {
            sb.append("    <attr name=\"").append(e.getKey()).append("\" format=\"").append(e.getValue()).append("\"/>\n");
        }
        sb.append("</resources>\n");
        Files.writeString(dir.resolve("attrs.xml"), sb.toString());
    }

    // ---- linking ---------------------------------------------------------------------------------------------

    static void link(List<Aar> ordered) throws Exception {
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path symbols = target.resolve("r-symbols");
        Path linked = target.resolve("r-linked");
        deleteTree(linked);
        deleteTree(symbols);
        Files.createDirectories(linked);
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK));
        Path appRes = project.resolve("src/main/res");
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Aar aar : ordered) {
            Path res = aar.dir().resolve("res-aapt");
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        cmd.addAll(List.of("-S", aarsDir.resolve("extra-res").toString()));
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", linked.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // the R classes are replaced only when linking worked
        deleteTree(genDir);
        Files.createDirectories(genDir.getParent());
        Files.move(linked, genDir);
    }

    static void writeLibraryR(List<Aar> ordered) throws Exception {
        Path symbols;
        try (var s = Files.list(target.resolve("r-symbols"))) {
            symbols = s.filter(x -> x.toString().endsWith(".txt")).findFirst().orElseThrow();
        }
        Map<String, String> finalTable = new HashMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) finalTable.put(p[1] + " " + p[2], line);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Aar aar : ordered) {
            Path rtxt = aar.dir().resolve("R.txt");
            Path manifest = aar.dir().resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find()) continue;
            Set<String> keys = byPackage.computeIfAbsent(m.group(1), x -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length == 4) keys.add(p[1] + " " + p[2]);
            }
        }
        byPackage.remove("stepcounter.pedometer.stepstracker");
        for (var e : byPackage.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String key : e.getValue()) {
                String line = finalTable.get(key);
                if (line == null) continue;
                String[] p = line.split(" ", 4);
                String type = p[0], cls = p[1], name = p[2], value = p[3];
                StringBuilder sb = classes.computeIfAbsent(cls, x -> new StringBuilder());
                if (type.equals("int[]")) {
                    sb.append("        public static final int[] ").append(name).append(" = ").append(value).append(";\n");
                } else {
                    sb.append("        public static final int ").append(name).append(" = ").append(value).append(";\n");
                }
            }
            StringBuilder src = new StringBuilder("package ").append(e.getKey()).append(";\n\npublic final class R {\n");
            for (var c : classes.entrySet()) {
                src.append("    public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("    }\n");
            }
            src.append("}\n");
            Path out = genDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
        }
    }

    // ---- helpers ---------------------------------------------------------------------------------------------

    static void unzip(Path zip, Path dir) throws IOException {
        Files.createDirectories(dir);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                Path dest = dir.resolve(e.getName()).normalize();
                if (!dest.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    static String hash(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        return HexFormat.of().formatHex(d);
    }
}
