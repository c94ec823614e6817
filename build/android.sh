#!/usr/bin/env bash
# The Android part of the build, run by Maven (pom.xml) before javac.
#   android.sh main: unpacks the app's AARs (target/aar/main/*.aar): their classes.jar and libs go
#     to target/classes; Debian's aapt compiles the app's resources with theirs into R.java for the
#     app package, for each package whose R the code imports and for each library package with
#     resources, compiled into target/classes (the first commit's R classes stay out of the
#     compile), and into the resource package that the host (Robolectric) loads, with the
#     test_config.properties that points the host at it. Skipped when no resource changed.
#   android.sh test: the tests' own AARs go to target/test-classes.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mode=${1:-main}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
app_modules=com.megvii.common:com.megvii.home:com.megvii.login:com.megvii.message:com.megvii.modcom:com.megvii.personal:com.megvii.guide:com.renvovan.rainbowchat

# Unpacks each AAR of target/aar/$1 into a folder of its name, and its classes into $2. Libraries
# built against the old support library are first moved to androidx, as Jetifier would.
unpack() {
  local dir=$target/aar/$1 classes=$2 aar name fresh=()
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=${aar%.aar}
    [ "$name/.unpacked" -nt "$aar" ] && [ -f "$name/.classes" ] && continue
    rm -rf "$name" && mkdir -p "$name"
    (cd "$name" && jar xf "$aar")
    fresh+=("$name")
  done
  [ ${#fresh[@]} -gt 0 ] || return 0
  local jars=()
  for name in "${fresh[@]}"; do
    [ -f "$name/classes.jar" ] && [ "$(basename "$name")" != core ] && jars+=("$name/classes.jar")
  done
  [ ${#jars[@]} -gt 0 ] && java -cp "$target/jetifier/asm.jar:$target/jetifier/asm-commons.jar:$target/jetifier/asm-tree.jar" \
    "$base/build/Jetify.java" "${jars[@]}"
  for name in "${fresh[@]}"; do
    for jar in "$name"/classes.jar "$name"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    touch "$name/.unpacked" "$name/.classes"
  done
  rm -rf "$classes/META-INF"
}

if [ "$mode" = test ]; then
  unpack test "$target/test-classes"
  exit 0
fi
unpack main "$target/classes"

# ARouter's route processor names the support library's Fragment: it is pointed at androidx's, as
# a build with Jetifier would rewrite it, so that routes to androidx fragments are generated.
if [ ! -f "$target/processor-classes/.done" ]; then
  rm -rf "$target/processor-classes" && mkdir -p "$target/processor-classes"
  for jar in "$target"/processor/*.jar; do (cd "$target/processor-classes" && jar xf "$jar"); done
  find "$target/processor-classes/com/alibaba/android/arouter/compiler" -name '*.class' -exec \
    perl -0777 -pi -e 's/\x00\x1fandroid\.support\.v4\.app\.Fragment/\x00\x1eandroidx.fragment.app.Fragment/g' {} +
  touch "$target/processor-classes/.done"
fi

command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

res_args=(-S "$base/src/main/res")
packages=$app_modules
for dir in "$target"/aar/main/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  # aapt reads ids declared as <item type="id">, not the <id> tag newer libraries write.
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name=#<item type="id" name=#' {} +
done

stamp=$target/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/build" "$target/aar/main" -newer "$stamp" -print -quit)" ] \
    && [ -f "$target/classes/com/ralrelia/jinyu/R.class" ]; then
  exit 0
fi
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/resources.ap_"

find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
# javac inlines R's ids into the classes that use them: new ids mean the app's and the tests'
# sources are compiled again, not only the changed ones.
rm -rf "$target/maven-status/maven-compiler-plugin"
javac -nowarn -encoding UTF-8 --release 17 -d "$target/classes" @"$target/r-sources.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.ralrelia.jinyu
PROPS
