#!/usr/bin/env bash
# Android part of the Maven build (run by the antrun plugin in generate-sources):
# unpacks the AARs that dependency:copy-dependencies put in target/aars (classes onto the class
# path, res/ for aapt), jetifies Caldroid, runs Debian's aapt to make R and the resource apk,
# and writes the config that tells Robolectric where they are.
# Arguments: project base dir, the jetifier class path.
set -euo pipefail
base=$1; jetifier_cp=$2
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $framework ] || { echo "android.sh: needs Debian's aapt and android-framework-res"; exit 1; }
rm -rf "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-res" "$t/generated-sources/r"

# Library packages whose R.java is kept in src/main/java: aapt must not write a second one.
kept_r=" androidx.cardview androidx.test.core androidx.test.ext.junit "

unpack() { # aar, classes dir
    local aar=$1 out=$2 tmp jar
    tmp=$(mktemp -d)
    unzip -q -o "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" 
    done
    echo "$tmp"
}

res_dirs=(); packages=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    case $name in caldroid-*)
        java -cp "$jetifier_cp" "$base/build/Jetify.java" "$aar" "$t/$name-jetified.aar"
        aar=$t/$name-jetified.aar;;
    esac
    tmp=$(unpack "$aar" "$t/classes")
    if [ -d "$tmp/res" ]; then
        mv "$tmp/res" "$t/aar-res/$name"
        # aapt v1 reads neither <id name=".."/> nor a format= on an android: attr re-listed
        # in a declare-styleable.
        find "$t/aar-res/$name" -name '*.xml' -path '*/values*' -exec perl -pi -e \
            's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
                s#<attr format="[^"]*" (name="android:[^"]*")#<attr $1#g; s#(<attr name="android:[^"]*") format="[^"]*"#$1#g' {} +
        res_dirs+=(-S "$t/aar-res/$name")
    fi
    if [ -s "$tmp/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [[ $kept_r == *" $pkg "* ]] || packages+=("$pkg")
    fi
    rm -rf "$tmp"
done
for aar in "$t"/test-aars/*.aar; do
    [ -f "$aar" ] && rm -rf "$(unpack "$aar" "$t/test-classes")"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
    -I $framework --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=br.gov.sp.educacao.minhaescola
PROPS
