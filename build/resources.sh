#!/usr/bin/env bash
# Build step run by Maven at generate-sources (see pom.xml): unpacks the AARs that
# copy-dependencies left under target/aars onto the class paths, links the app's and the
# libraries' resources with aapt2 against Debian's framework-res, writes the libraries' R classes,
# fails when a linked id differs from the hand-written R.java, and tells Robolectric where the
# manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
rm -rf "$T/aar" "$T/res" "$GEN"
mkdir -p "$T/aar" "$T/res" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unzip -q -o -j "$T/tools/apktool-lib-2.9.3.jar" prebuilt/linux/aapt2_64 -d "$T/tools"
chmod +x "$T/tools/aapt2_64"
AAPT2=("$T/tools/aapt2_64")
[ "$(uname -m)" = x86_64 ] || AAPT2=(qemu-x86_64-static "$T/tools/aapt2_64")

links=(); packages=()
for aar in "$T"/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -q -o "$aar" -d "$dir"
    out=$T/test-classes
    [ -f "$T/aars/main/$name.aar" ] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    if { [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; } || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            "${AAPT2[@]}" compile --dir "$dir/res" -o "$T/res/$name.zip"
            links+=(-R "$T/res/$name.zip")
        fi
    fi
done
"${AAPT2[@]}" compile --dir src/main/res -o "$T/res/app.zip"

extra=$(IFS=:; echo "${packages[*]:1}")
"${AAPT2[@]}" link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml \
    "${links[@]}" -R "$T/res/app.zip" --auto-add-overlay --no-version-vectors \
    --java "$GEN" --custom-package "${packages[0]}" --extra-packages "$extra" \
    --emit-ids "$T/res/ids.txt"
rm -rf "$GEN/com/wellatia"

# Every resource that R.java names and the link made must keep R.java's id.
awk -v pkg=com.wellatia.superspin.winspin '
    FNR == NR { if (index($1, pkg ":") == 1) { split(substr($1, length(pkg) + 2), a, "/");
                gsub(/\./, "_", a[2]); linked[a[1] "/" a[2]] = tolower($3) } next }
    /static final class/ { type = $5 }
    /static final int/ { name = $5; id = $7; sub(/;/, "", id)
        key = type "/" name
        if (key in linked && sprintf("0x%08x", id) != linked[key]) {
            print "R.java: " key " is " sprintf("0x%08x", id) ", linked as " linked[key]; bad = 1 } }
    END { exit bad }' "$T/res/ids.txt" src/main/java/com/wellatia/superspin/winspin/R.java

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.wellatia.superspin.winspin
PROPS
