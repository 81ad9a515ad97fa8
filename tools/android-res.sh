#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the
# project's AARs in target/aar. Does what the Android Gradle plugin would do:
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes,
#     so the library classes are on the compile and test class path;
#  2. runs aapt (v1) once: app res + every AAR's res (as overlays) -> resources apk for Robolectric
#     and R.java for the app package and for every library package that has resources or a non-empty R.txt;
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASEDIR=$1; TARGET=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}
AAR=$TARGET/aar; GEN=$TARGET/generated-sources/r; CLASSES=$TARGET/classes
mkdir -p "$CLASSES" "$GEN" "$TARGET/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

RES_ARGS=(); PKGS=()
for f in "$AAR"/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # AAR res written for aapt2, patched for aapt v1 (which only knows the API 29 framework):
    #  - drop android:lStar (API 31);  - <id name=x/> -> <item type="id" name=x/>;
    #  - no format= on redeclared android: attrs ("Attribute android:translationX has already been defined")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e '/android:lStar/d' \
        -e 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' \
        -e '/<attr [^>]*name="android:/s# format="[^"]*"##' {} +
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLASSES"; fi
  done
  HAS_RES=; [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ] && HAS_RES=1
  if [ -n "$HAS_RES" ]; then RES_ARGS+=(-S "$d/res"); fi
  # an R class for each library whose AAR has resources or a non-empty R.txt (old AARs list their deps' symbols there)
  if [ -n "$HAS_RES" ] || [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
APK=$TARGET/resources.ap_
ASSETS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" -F "$APK"
{ set +x; } 2>/dev/null
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
