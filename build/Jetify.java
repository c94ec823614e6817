import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Points the support-library names in a library's class files at androidx, as Jetifier does for
 * an Android build (android.sh runs it on the classes of AARs built against the support library).
 * Only the names in the table are rewritten; class files without them are left as they are.
 * Usage: java Jetify.java <classes dir> <class file>...
 */
public class Jetify {
    static final Map<String, String> MAP = new LinkedHashMap<>();
    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        for (String c : new String[]{"NestedScrollingChild", "NestedScrollingChild2", "NestedScrollingChildHelper",
                "NestedScrollingParent", "NestedScrollingParent2", "NestedScrollingParentHelper", "ScrollingView",
                "ViewCompat", "MotionEventCompat", "GestureDetectorCompat"}) {
            MAP.put("android/support/v4/view/" + c, "androidx/core/view/" + c);
        }
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/content/FileProvider", "androidx/core/content/FileProvider");
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat");
        MAP.put("android/support/v4/widget/SwipeRefreshLayout", "androidx/swiperefreshlayout/widget/SwipeRefreshLayout");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        MAP.put("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
    }

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            Path file = root.resolve(args[i]);
            byte[] in = Files.readAllBytes(file);
            byte[] out = rewrite(in);
            if (out != null) {
                Files.write(file, out);
            }
        }
    }

    /** The class file with its names rewritten, or null when it names none of the table. */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream data = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(data.readInt());
        out.writeShort(data.readUnsignedShort());
        out.writeShort(data.readUnsignedShort());
        int count = data.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = data.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] utf = new byte[data.readUnsignedShort()];
                    data.readFully(utf);
                    String s = new String(utf, StandardCharsets.ISO_8859_1);
                    String r = s.contains("android/support/") ? map(s) : s;
                    changed |= !r.equals(s);
                    byte[] w = r.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(w.length);
                    out.write(w);
                    break;
                }
                case 3: case 4: copy(data, out, 4); break;
                case 5: case 6: copy(data, out, 8); i++; break;
                case 7: case 8: case 16: case 19: case 20: copy(data, out, 2); break;
                case 9: case 10: case 11: case 12: case 17: case 18: copy(data, out, 4); break;
                case 15: copy(data, out, 3); break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        if (!changed) {
            return null;
        }
        byte[] rest = data.readAllBytes();
        out.write(rest);
        return bytes.toByteArray();
    }

    static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] b = new byte[n];
        in.readFully(b);
        out.write(b);
    }

    /** Replaces each mapped name that stands whole (a package prefix, or a class name not followed by more of its name). */
    static String map(String s) {
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            String from = e.getKey();
            int at = 0;
            StringBuilder sb = null;
            int idx;
            while ((idx = s.indexOf(from, at)) >= 0) {
                int end = idx + from.length();
                boolean whole = from.endsWith("/") || end == s.length() || !Character.isJavaIdentifierPart(s.charAt(end)) || s.charAt(end) == '$';
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(s, at, idx).append(whole ? e.getValue() : from);
                at = end;
            }
            if (sb != null) {
                s = sb.append(s.substring(at)).toString();
            }
        }
        return s;
    }
}
