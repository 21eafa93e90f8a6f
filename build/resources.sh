#!/usr/bin/env bash
# Builds the app's resources with aapt2: R.java (app and AAR packages) and the resource package.
#
#   bash build/resources.sh <aar-list> <target-dir>
#
# <aar-list>: a file naming AAR files, one per line or ':'-separated (may be empty).
# Writes <target>/generated-sources/r/**/R.java, <target>/app.ap_ and
# <target>/resources/merged-manifest.path (the manifest Robolectric reads). Quiet on success.
#
# framework-res.apk (Debian, API 29) lacks framework names that current AARs use
# (android:attr/lStar, ...). A second package named "android" declares the public names that
# android.R of android-all (API 35) has and API 29 lacks, at their real ids; it is built once
# and cached in <target>/resources/android-shim.
set -euo pipefail

if [ $# -ne 2 ]; then
    echo "usage: $0 <aar-list-file> <target-dir>" >&2
    exit 2
fi
LIST=$1
mkdir -p "$2"
TARGET=$(cd "$2" && pwd)
ROOT=$(cd "$(dirname "$0")/.." && pwd)
MAIN=$ROOT/src/main

AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
ANDROID_ALL=${ANDROID_ALL:-$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar}
JAVA=${JAVA:-java}
JAR=${JAR:-jar}
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/java" ]; then JAVA=$JAVA_HOME/bin/java; fi
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/jar" ]; then JAR=$JAVA_HOME/bin/jar; fi

WORK=$TARGET/resources
LOG=$WORK/log.txt
mkdir -p "$WORK"
: > "$LOG"

die() {
    echo "resources.sh: $*" >&2
    [ -s "$LOG" ] && tail -n 40 "$LOG" >&2
    exit 1
}
# Runs a command with its output in the log; on failure shows the log and stops.
run() {
    if ! "$@" >> "$LOG" 2>&1; then
        die "failed: $*"
    fi
}

command -v "$AAPT2" > /dev/null || die "aapt2 not found (apt-get install -y aapt)"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found (apt-get install -y android-framework-res)"

# ---- a) the "android" shim package --------------------------------------------------------
SHIM=$WORK/android-shim
SHIM_APK=$SHIM/android-shim.apk
if [ ! -f "$SHIM_APK" ]; then
    # The android-all jar may still be downloading: wait for it (up to 30 minutes).
    for _ in $(seq 1 180); do
        [ -f "$ANDROID_ALL" ] && break
        sleep 10
    done
    [ -f "$ANDROID_ALL" ] || die "$ANDROID_ALL not found"
    rm -rf "$SHIM"
    mkdir -p "$SHIM/src" "$SHIM/res/values"
    cat > "$SHIM/src/Shim.java" <<'JAVA'
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Writes a values file for a package named "android" that holds the public resources of android.R
 * (android-all jar) missing from an older framework-res.apk, each at its real id. Names, types and
 * attr formats come from the jar's resources.arsc. Args: android-all.jar framework-res.apk out.xml
 */
public class Shim {
    static final class Entry { String type, name; List<int[]> map; }

    static final class Table {
        final Map<Integer, Entry> entries = new HashMap<>();
        final Set<Integer> publicIds = new HashSet<>();
        final Map<String, Integer> typeIds = new HashMap<>();
    }

    static String[] strings(ByteBuffer b, int start) {
        int hdr = b.getShort(start + 2) & 0xffff;
        int count = b.getInt(start + 8);
        boolean utf8 = (b.getInt(start + 16) & 0x100) != 0;
        int stringsStart = b.getInt(start + 20);
        String[] out = new String[count];
        for (int i = 0; i < count; i++) {
            int p = start + stringsStart + b.getInt(start + hdr + 4 * i);
            if (utf8) {
                p += (b.get(p) & 0x80) != 0 ? 2 : 1;
                int n = b.get(p) & 0xff;
                if ((n & 0x80) != 0) { n = ((n & 0x7f) << 8) | (b.get(p + 1) & 0xff); p += 2; } else p += 1;
                byte[] bytes = new byte[n];
                for (int k = 0; k < n; k++) bytes[k] = b.get(p + k);
                out[i] = new String(bytes, StandardCharsets.UTF_8);
            } else {
                int n = b.getShort(p) & 0xffff;
                if ((n & 0x8000) != 0) { n = ((n & 0x7fff) << 16) | (b.getShort(p + 2) & 0xffff); p += 4; } else p += 2;
                char[] cs = new char[n];
                for (int k = 0; k < n; k++) cs[k] = (char) b.getShort(p + 2 * k);
                out[i] = new String(cs);
            }
        }
        return out;
    }

    static Table parse(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        Table t = new Table();
        for (int pos = b.getShort(2) & 0xffff; pos < data.length; pos += b.getInt(pos + 4)) {
            if ((b.getShort(pos) & 0xffff) == 0x0200) parsePackage(b, pos, t);
        }
        return t;
    }

    static void parsePackage(ByteBuffer b, int start, Table t) {
        int pkgId = b.getInt(start + 8);
        String[] typeNames = strings(b, start + b.getInt(start + 268));
        String[] keys = strings(b, start + b.getInt(start + 276));
        int end = start + b.getInt(start + 4);
        for (int pos = start + (b.getShort(start + 2) & 0xffff); pos < end; pos += b.getInt(pos + 4)) {
            int ctype = b.getShort(pos) & 0xffff;
            int chdr = b.getShort(pos + 2) & 0xffff;
            int id = b.get(pos + 8) & 0xff;
            if (ctype == 0x0202) { // type spec: public flags
                int count = b.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    if ((b.getInt(pos + chdr + 4 * i) & 0x40000000) != 0) t.publicIds.add((pkgId << 24) | (id << 16) | i);
                }
            } else if (ctype == 0x0201) { // type: entries of one configuration
                int tflags = b.get(pos + 9) & 0xff;
                int count = b.getInt(pos + 12);
                int entriesStart = b.getInt(pos + 16);
                for (int i = 0; i < count; i++) {
                    int idx, off;
                    if ((tflags & 0x01) != 0) { // sparse
                        idx = b.getShort(pos + chdr + 4 * i) & 0xffff;
                        off = (b.getShort(pos + chdr + 4 * i + 2) & 0xffff) * 4;
                    } else if ((tflags & 0x02) != 0) { // 16-bit offsets
                        idx = i;
                        int v = b.getShort(pos + chdr + 2 * i) & 0xffff;
                        if (v == 0xffff) continue;
                        off = v * 4;
                    } else {
                        idx = i;
                        off = b.getInt(pos + chdr + 4 * i);
                        if (off == -1) continue;
                    }
                    int resId = (pkgId << 24) | (id << 16) | idx;
                    if (t.entries.containsKey(resId)) continue;
                    int e = pos + entriesStart + off;
                    int esize = b.getShort(e) & 0xffff;
                    int eflags = b.getShort(e + 2) & 0xffff;
                    Entry en = new Entry();
                    en.type = typeNames[id - 1];
                    t.typeIds.putIfAbsent(en.type, id);
                    if ((eflags & 0x0008) != 0) { // compact entry: key index in the size field
                        en.name = keys[esize];
                    } else {
                        en.name = keys[b.getInt(e + 4)];
                        if ((eflags & 0x0001) != 0) { // map entry
                            int n = b.getInt(e + 12);
                            en.map = new ArrayList<>();
                            for (int k = 0, m = e + esize; k < n; k++, m += 12) {
                                en.map.add(new int[] {b.getInt(m), b.get(m + 7) & 0xff, b.getInt(m + 8)});
                            }
                        }
                    }
                    t.entries.put(resId, en);
                }
            }
        }
    }

    static byte[] read(String zip, String name) throws IOException {
        try (ZipFile z = new ZipFile(zip)) {
            ZipEntry e = z.getEntry(name);
            if (e == null) throw new IOException(name + " not found in " + zip);
            try (InputStream in = z.getInputStream(e)) { return in.readAllBytes(); }
        }
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); }

    static final String[] FORMATS = {"reference", "string", "integer", "boolean", "color", "float", "dimension", "fraction"};
    static final String[] R_TYPES = {"anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "fraction",
            "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style", "transition", "xml"};

    public static void main(String[] args) throws Exception {
        String jar = args[0];
        Table newT = parse(read(jar, "resources.arsc"));
        Table oldT = parse(read(args[1], "resources.arsc"));
        List<Integer> missing = new ArrayList<>();
        try (URLClassLoader cl = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, null)) {
            for (String rt : R_TYPES) {
                Class<?> c;
                try { c = Class.forName("android.R$" + rt, false, cl); } catch (ClassNotFoundException e) { continue; }
                for (java.lang.reflect.Field f : c.getFields()) {
                    if (f.getType() != int.class) continue;
                    int id = f.getInt(null);
                    if ((id >>> 24) == 0x01 && !oldT.publicIds.contains(id)) missing.add(id);
                }
            }
        }
        Collections.sort(missing);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder pub = new StringBuilder();
        Set<String> seen = new HashSet<>();
        for (int id : missing) {
            Entry e = newT.entries.get(id);
            if (e == null) continue;
            String type = e.type, n = esc(e.name);
            Integer tid = oldT.typeIds.get(type);
            // aapt2 holds one type id per type: names in a second block (attr 0x01b7....) are left out.
            if (tid != null && tid != ((id >> 16) & 0xff)) continue;
            if (!seen.add(type + "/" + e.name)) continue;
            switch (type) {
                case "attr": {
                    int mask = 0xffff;
                    if (e.map != null) for (int[] m : e.map) if (m[0] == 0x01000000) mask = m[2];
                    StringBuilder kids = new StringBuilder();
                    if (e.map != null) for (int[] m : e.map) {
                        if ((m[0] & 0x00ff0000) == 0) continue; // ^type, ^min, ^max, ^l10n
                        Entry sym = newT.entries.get(m[0]);
                        if (sym == null) continue;
                        kids.append("    <").append((mask & 0x20000) != 0 ? "flag" : "enum").append(" name=\"")
                            .append(esc(sym.name)).append("\" value=\"0x").append(String.format("%08x", m[2])).append("\"/>\n");
                    }
                    List<String> fs = new ArrayList<>();
                    for (int i = 0; i < FORMATS.length; i++) if ((mask & (1 << i)) != 0) fs.add(FORMATS[i]);
                    sb.append("  <attr name=\"").append(n).append('"');
                    if ((mask & 0xffff) != 0xffff && !fs.isEmpty()) sb.append(" format=\"").append(String.join("|", fs)).append('"');
                    sb.append(kids.length() == 0 ? "/>\n" : ">\n" + kids + "  </attr>\n");
                    break;
                }
                case "style": sb.append("  <style name=\"").append(n).append("\" parent=\"\"/>\n"); break;
                case "id": sb.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n"); break;
                case "color": sb.append("  <color name=\"").append(n).append("\">#ff000000</color>\n"); break;
                case "dimen": sb.append("  <dimen name=\"").append(n).append("\">0dp</dimen>\n"); break;
                case "string": sb.append("  <string name=\"").append(n).append("\">x</string>\n"); break;
                case "integer": sb.append("  <integer name=\"").append(n).append("\">0</integer>\n"); break;
                case "bool": sb.append("  <bool name=\"").append(n).append("\">false</bool>\n"); break;
                case "fraction": sb.append("  <item type=\"fraction\" name=\"").append(n).append("\">0%</item>\n"); break;
                case "array": sb.append("  <array name=\"").append(n).append("\"/>\n"); break;
                case "plurals": sb.append("  <plurals name=\"").append(n).append("\"><item quantity=\"other\">x</item></plurals>\n"); break;
                case "drawable": case "mipmap":
                    sb.append("  <item type=\"").append(type).append("\" name=\"").append(n).append("\">#00000000</item>\n"); break;
                default: continue; // file-based types: none are missing today
            }
            pub.append("  <public type=\"").append(type).append("\" name=\"").append(n)
               .append("\" id=\"0x").append(String.format("%08x", id)).append("\"/>\n");
        }
        Files.writeString(Paths.get(args[2]), sb.append(pub).append("</resources>\n").toString());
    }
}
JAVA
    run "$JAVA" "$SHIM/src/Shim.java" "$ANDROID_ALL" "$FRAMEWORK_RES" "$SHIM/res/values/shim.xml"
    printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' \
        > "$SHIM/AndroidManifest.xml"
    run "$AAPT2" compile --dir "$SHIM/res" -o "$SHIM/res.flat.zip"
    run "$AAPT2" link --manifest "$SHIM/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
        -o "$SHIM_APK.tmp" "$SHIM/res.flat.zip"
    mv "$SHIM_APK.tmp" "$SHIM_APK"
fi

# ---- b) compile each AAR's res and the app's res ------------------------------------------
# This aapt2 predates <macro> (material 1.12 has them): put each macro's value in place of its
# @macro/ references and drop the definitions.
expand_macros() {
    local res=$1 script=$1.macros.sed
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$res" \
        | sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|\1\t\2|' \
        | while IFS=$'\t' read -r name value; do
            name=${name//./\\.}
            value=$(printf '%s' "$value" | sed -e 's/[\\&]/\\&/g')
            printf 's\001@macro/%s\\b\001%s\001g\n' "$name" "$value"
        done > "$script"
    printf '/<macro /d\n' >> "$script"
    grep -rlZ -e '@macro/' -e '<macro ' "$res" | xargs -0 sed -i -f "$script"
}

AARS=()
if [ -s "$LIST" ]; then
    while IFS= read -r aar || [ -n "$aar" ]; do
        aar=${aar%$'\r'}
        [ -n "$aar" ] || continue
        [ -f "$aar" ] || die "AAR not found: $aar"
        AARS+=("$aar")
    done < <(tr ':' '\n' < "$LIST")
elif [ ! -f "$LIST" ]; then
    die "AAR list not found: $LIST"
fi

RES_ARGS=()
PACKAGES=()
declare -A PKG_RTXT=()
mkdir -p "$TARGET/aars"
for aar in "${AARS[@]+"${AARS[@]}"}"; do
    # Name: group.artifact-version for a Maven repository path, else the file name.
    rel=${aar#*/repository/}
    if [ "$rel" != "$aar" ] && [ "$(echo "$rel" | tr -cd '/' | wc -c)" -ge 3 ]; then
        group=$(dirname "$(dirname "$(dirname "$rel")")" | tr '/' '.')
        name=$group.$(basename "$aar" .aar)
    else
        name=$(basename "$aar" .aar)
    fi
    dir=$TARGET/aars/$name
    stamp=$dir/.unpacked
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        # Only what resource linking needs (an AAR may lack res/ or R.txt).
        if command -v unzip > /dev/null; then
            unzip -qo "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" > /dev/null 2>&1 || true
        else
            (cd "$dir" && "$JAR" xf "$aar" res R.txt AndroidManifest.xml) > /dev/null 2>&1 || true
        fi
        [ -f "$dir/AndroidManifest.xml" ] || die "$aar has no AndroidManifest.xml"
        rm -f "$dir/res.flat.zip"
        if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
            if grep -rqs '<macro ' "$dir/res"; then expand_macros "$dir/res"; fi
            run "$AAPT2" compile --dir "$dir/res" -o "$dir/res.flat.zip"
        fi
        touch "$stamp"
    fi
    [ -f "$dir/res.flat.zip" ] && RES_ARGS+=(-R "$dir/res.flat.zip")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(tr '\n\r' '  ' < "$dir/AndroidManifest.xml" | grep -o '<manifest[^>]*>' \
            | grep -o 'package="[^"]*"' | head -n 1 | cut -d'"' -f2 || true)
        if [ -n "$pkg" ] && [ "$pkg" != "com.dorbelia.library" ]; then
            PACKAGES+=("$pkg")
            PKG_RTXT[$pkg]="${PKG_RTXT[$pkg]:-}$dir/R.txt"$'\n'
        fi
    fi
done

APP_FLAT=$WORK/app-res.flat.zip
rm -f "$APP_FLAT"
run "$AAPT2" compile --dir "$MAIN/res" -o "$APP_FLAT"

# ---- c) link --------------------------------------------------------------------------------
# aapt2 writes R.java for the app package. --extra-packages would write every AAR package's R
# with all of the app's symbols (about 2.3 MB each, 140 MB in all); instead each AAR package's R
# gets the symbols its own R.txt names, with the final ids from the app's symbol table, which is
# the same set of fields those libraries were compiled against.
GEN=$TARGET/generated-sources/r
rm -rf "$GEN"
mkdir -p "$GEN"
ASSETS=()
[ -d "$MAIN/assets" ] && ASSETS=(-A "$MAIN/assets")

# Attr pins go through --stable-ids, not public.xml: a public attr makes aapt2 move every other
# attr into a "^attr-private" type (0x7f05....), as it does for the framework.
# attr 0x7f040143 is navigation-fragment's defaultNavHost (app/lifecycle/ResourceAttrs.java).
cat > "$WORK/stable-ids.txt" <<'IDS'
com.dorbelia.library:attr/defaultNavHost = 0x7f040143
IDS

# --warn-manifest-validation: this aapt2 predates <queries> (API 30) and would reject it.
run "$AAPT2" link --auto-add-overlay --warn-manifest-validation \
    --manifest "$MAIN/AndroidManifest.xml" \
    -I "$FRAMEWORK_RES" -I "$SHIM_APK" \
    "${RES_ARGS[@]+"${RES_ARGS[@]}"}" -R "$APP_FLAT" \
    "${ASSETS[@]+"${ASSETS[@]}"}" \
    --stable-ids "$WORK/stable-ids.txt" \
    --java "$GEN" --output-text-symbols "$WORK/R.txt" \
    -o "$TARGET/app.ap_.tmp"
mv "$TARGET/app.ap_.tmp" "$TARGET/app.ap_"

for pkg in $(printf '%s\n' "${PACKAGES[@]+"${PACKAGES[@]}"}" | sort -u); do
    out=$GEN/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    printf '%s' "${PKG_RTXT[$pkg]}" | tr '\n' '\0' | xargs -0 cat | awk -v pkg="$pkg" '
        function add(type, line,   f, v) {
            split(line, f, " ")
            if (!(type in seen)) { seen[type] = 1; types[++n] = type }
            if (f[1] == "int[]") {
                v = line; sub(/^[^{]*\{ */, "", v); sub(/ *\}.*$/, "", v)
                body[type] = body[type] "    public static final int[] " f[3] " = { " v " };\n"
            } else {
                body[type] = body[type] "    public static final int " f[3] " = " f[4] ";\n"
            }
        }
        NR == FNR { k = $2 " " $3; if (!(k in want)) { want[k] = $0; order[++m] = k }; next }
        ($2 " " $3) in want { done[$2 " " $3] = 1; add($2, $0) }
        END {
            # Symbols the AAR names but the final table lacks (resources its dependencies dropped):
            # kept so that library code finds the field; ids are 0, styleable indexes as given.
            for (i = 1; i <= m; i++) {
                k = order[i]
                if (k in done) continue
                split(want[k], f, " ")
                if (f[1] == "int" && f[2] != "styleable") sub(/[^ ]+$/, "0", want[k])
                add(f[2], want[k])
            }
            printf "/* Generated by build/resources.sh from the AAR R.txt and the app symbol table. */\n"
            printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
            for (i = 1; i <= n; i++) {
                printf "  public static final class %s {\n    private %s() {}\n%s  }\n", types[i], types[i], body[types[i]]
            }
            printf "}\n"
        }' - "$WORK/R.txt" > "$out"
done

# The app's own manifest is the merged manifest Robolectric reads.
echo "$MAIN/AndroidManifest.xml" > "$WORK/merged-manifest.path"
printf '%s\n' "${PACKAGES[@]+"${PACKAGES[@]}"}" | sort -u > "$WORK/extra-packages.txt"
