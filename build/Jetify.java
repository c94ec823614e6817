/*
 * Rewrites support-library class names to their androidx names inside each jar given on the
 * command line. Each jar is read entry by entry and copied into a jar held in memory. Class
 * entries whose bytes contain the support package prefix first pass through an ASM ClassRemapper
 * driven by one shared Remapper. The file is overwritten with the new jar only after the input has
 * been fully read and closed.
 */
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step (build/android.sh): rewrites a library jar that was compiled against the old
 * Android support library so that it uses androidx, as Jetifier does in a Gradle build.
 * Usage: java -cp asm.jar:asm-commons.jar:asm-tree.jar Jetify.java classes.jar... (in place; a jar
 * that names no support class is left as it is)
 */
public class Jetify {
    /**
     * Keys and values are internal names, with slashes rather than dots, because that is the form
     * ASM hands to Remapper.map. Only top-level classes are listed; nested classes are handled by
     * map splitting at the first dollar sign.
     */
    static final Map<String, String> CLASSES = Map.ofEntries(
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/v7/widget/AppCompatAutoCompleteTextView", "androidx/appcompat/widget/AppCompatAutoCompleteTextView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));

    /**
     * Each argument is a jar path, and each jar is rewritten in place. A jar that cannot be read
     * or parsed throws out of main, which leaves that jar and every later one untouched.
     */
    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The whole annotation package is moved by prefix, so any class under it is
                // renamed without a table entry.
                if (name.startsWith("android/support/annotation/")) {
                    return "androidx/annotation/" + name.substring("android/support/annotation/".length());
                }
                // A nested class keeps its suffix. For example,
                // android/support/v7/widget/RecyclerView$Adapter splits into the outer class
                // android/support/v7/widget/RecyclerView plus $Adapter, and becomes
                // androidx/recyclerview/widget/RecyclerView$Adapter.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String to = CLASSES.get(outer);
                // Names found neither under the annotation prefix nor in the table are returned
                // unchanged, so other support classes keep their old names.
                return to == null ? name : to + (inner < 0 ? "" : name.substring(inner));
            }
        };
        for (String jar : args) {
            Path path = Path.of(jar);
            // The new jar is built in memory because it replaces the very file being read, which
            // cannot be written while it is still open for input.
            ByteArrayOutputStream rewritten = new ByteArrayOutputStream();
            boolean changed = false;
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(path));
                 ZipOutputStream out = new ZipOutputStream(rewritten)) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    byte[] bytes = in.readAllBytes();
                    // ISO-8859-1 maps each byte to exactly one char, so this substring test finds
                    // the ASCII package name wherever it appears in the constant pool, without
                    // parsing the class.
                    if (e.getName().endsWith(".class")
                            && new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                        // Flags of 0 mean that frames and max stack are neither computed nor
                        // recomputed. The reader's values are copied through, with their type
                        // names remapped.
                        ClassWriter writer = new ClassWriter(0);
                        new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                        bytes = writer.toByteArray();
                        // This is set for any class that mentions the prefix, even when no name in
                        // it was actually mapped, so such a jar is still written back.
                        changed = true;
                    }
                    // A new entry is built from the name alone, so the input entry's other
                    // metadata, such as its time, is not carried over.
                    out.putNextEntry(new ZipEntry(e.getName()));
                    out.write(bytes);
                    out.closeEntry();
                }
            }
            // When nothing matched, the original file is left byte for byte as it was.
            if (changed) {
                Files.write(path, rewritten.toByteArray());
            }
        }
    }
}
