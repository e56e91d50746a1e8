#!/bin/bash
# generate-sources step (exec-maven-plugin), run from the project folder after
# maven-dependency-plugin:copy-dependencies put every AAR into target/aars/:
#  1. unzip each AAR to target/aar/<groupId>.<artifactId>/; its classes.jar (and libs/*.jar)
#     contents go into target/classes, which is on the compile and test class path
#  2. Debian's aapt (v1): R.java for the app and for every library package, plus binary resources
#  3. com/android/tools/test_config.properties, which Robolectric reads from the test class path
set -euo pipefail
T=target; A=$T/aar; GEN=$T/generated-sources/r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$A"; mkdir -p $T/classes $GEN $T/test-classes/com/android/tools
for f in $T/aars/*.aar; do d=$A/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"; done
for j in $A/*/classes.jar $A/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
done
# aapt v1 rejects some aapt2-era XML in AARs: <id name=../> -> <item type="id" ../>, drop format= on
# re-declared android: attrs (constraintlayout), and forward @id/ refs in layouts -> @+id/ (material)
find $A -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
find $A -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
res=(-S src/main/res); pkgs=()
for d in $A/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res"); p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" -I "$FRAMEWORK" \
  -J $GEN --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
P
echo "android-res.sh: ${#pkgs[@]} library packages, R.java in $GEN, $T/resources.ap_"
