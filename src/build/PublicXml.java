/*
 * Generates a public.xml that pins resource ids. It first walks the resource folder to collect the
 * type/name of every resource declared there. It then scans R.java line by line, treating the
 * nested class it is in as the resource type, and emits a public entry with R.java's number for
 * each field whose type/name was collected. Id fields are always emitted, each with an item
 * declaration. Style names go back to their dotted form through a cache that is filled on first
 * use, and the result is written to OUT_DIR/values/public.xml, creating the folder if needed.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes values/public.xml into a generated resource folder so that aapt gives every
 * resource in src/main/res the number that the given R.java holds for it. Every R.id is declared too,
 * since aapt refuses a public id that only a layout declares.
 * Usage: java PublicXml.java R.java RES_DIR OUT_DIR
 */
public class PublicXml {
    /**
     * Matches a nested class header in R.java; its name becomes the resource type for the fields
     * that follow it.
     */
    private static final Pattern TYPE = Pattern.compile("public static final class (\\w+) \\{");
    /**
     * Matches a field whose value is either a hex literal starting 0x7f or a ten-digit decimal
     * starting 21; fields with other values are ignored.
     */
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) *= *(0x7f[0-9a-fA-F]{6}|21\\d{8});");
    /**
     * Captures the tag, the attributes before name, the name itself and the attributes after it,
     * so an item's type attribute is found on either side of name.
     */
    private static final Pattern VALUE = Pattern.compile(
            "<(string|color|dimen|bool|integer|style|attr|array|string-array|integer-array|plurals|drawable|item)\\b([^>]*?)\\bname=\"([^\"]+)\"([^>]*)>");
    private static final Pattern ITEM_TYPE = Pattern.compile("\\btype=\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        String r = Files.readString(Path.of(args[0]));
        Path res = Path.of(args[1]);
        Set<String> present = new TreeSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Qualifiers after the first '-' are dropped, so drawable-hdpi counts as drawable
                // and values-zh as values.
                String dir = file.getParent().getFileName().toString().replaceAll("-.*", "");
                // Everything from the first dot is cut: icon.9.png yields icon.
                String name = file.getFileName().toString().replaceAll("\\..*", "");
                if (!dir.equals("values")) {
                    present.add(dir + "/" + name);
                    continue;
                }
                Matcher m = VALUE.matcher(Files.readString(file));
                while (m.find()) {
                    String type = m.group(1);
                    if (type.equals("item")) {
                        Matcher t = ITEM_TYPE.matcher(m.group(2) + m.group(4));
                        // An item without a type attribute is skipped, since its resource type
                        // cannot be told.
                        if (!t.find()) {
                            continue;
                        }
                        type = t.group(1);
                    } else if (type.endsWith("-array")) {
                        // string-array and integer-array resources are all filed under the array
                        // type.
                        type = "array";
                    }
                    // The key is built in R's field form, with '_' for '.', e.g. Theme.App becomes
                    // style/Theme_App.
                    present.add(type + "/" + m.group(3).replace('.', '_'));
                }
            }
        }
        Map<String, String> styleNames = new LinkedHashMap<>();
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Stays null until the first class header, so field lines before any header are ignored.
        String type = null;
        for (String line : r.split("\n")) {
            Matcher t = TYPE.matcher(line);
            if (t.find()) {
                type = t.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            if (type == null || type.equals("styleable") || !f.find()) {
                continue;
            }
            String name = f.group(1);
            // An id is declared and made public whether or not the scan found it; any other type
            // is emitted only when the scan found it.
            if (type.equals("id")) {
                out.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
            } else if (!present.contains(type + "/" + name)) {
                continue;
            }
            // The public entry needs the declared dotted name, while the presence check above used
            // R's underscored form.
            if (type.equals("style")) {
                name = styleName(res, name, styleNames);
            }
            // Integer.decode reads both forms: 0x7f0a0012 and 2131361810 both give 2131361810,
            // written back as 0x7f0a0012.
            out.append("    <public type=\"").append(type).append("\" name=\"").append(name)
                    .append("\" id=\"0x").append(Integer.toHexString(Integer.decode(f.group(2)))).append("\"/>\n");
        }
        out.append("</resources>\n");
        Path values = Path.of(args[2], "values");
        Files.createDirectories(values);
        Files.writeString(values.resolve("public.xml"), out);
    }

    /** A style's R name has '_' where its declared name may have '.': give the declared one. */
    private static String styleName(Path res, String name, Map<String, String> cache) throws IOException {
        // The cache is filled on a lookup that finds it empty, by reading every file in a values*
        // folder.
        if (cache.isEmpty()) {
            try (Stream<Path> files = Files.walk(res)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.getParent().getFileName().toString()
                        .startsWith("values"))::iterator) {
                    Matcher m = Pattern.compile("<style\\b[^>]*\\bname=\"([^\"]+)\"").matcher(Files.readString(file));
                    while (m.find()) {
                        cache.put(m.group(1).replace('.', '_'), m.group(1));
                    }
                }
            }
        }
        // A style not found in any values file keeps its R name.
        return cache.getOrDefault(name, name);
    }
}
