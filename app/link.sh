#!/bin/sh
# Run in app/target: compiles src/main/res with aapt2, links it over the AARs' resources against
# Debian's framework-res.apk into resources.ap_, writes R.java for the app and for each AAR package,
# and writes the test_config.properties through which Robolectric finds the linked resources.
# Arguments: android-libs/target, src/main, framework-res.apk.
set -e
libs=$1; main=$2; framework=$3
rm -rf r-new app-res.zip
mkdir -p r-new generated-sources/r test-classes/com/android/tools
aapt2 compile --legacy --dir "$main/res" -o app-res.zip
set --
for zip in "$libs"/aar/*.zip; do set -- "$@" -R "$zip"; done
aapt2 link --auto-add-overlay --no-version-vectors -I "$framework" --manifest "$main/AndroidManifest.xml" \
  --stable-ids "$(dirname "$0")/stable-ids.txt" \
  "$@" -R app-res.zip -A "$main/assets" --java r-new \
  --extra-packages "$(paste -sd: "$libs/aar/packages.txt")" -o resources.ap_
# R keeps its files and times where nothing changed, so that the compilers skip what is up to date;
# where an id changed, the classes that inlined the old values are compiled again from scratch (the
# tests' classes are compiled afresh on every run: app/pom.xml)
changed=
for f in $(cd r-new && find . -type f); do
  if ! cmp -s "r-new/$f" "generated-sources/r/$f"; then
    mkdir -p "$(dirname "generated-sources/r/$f")" && cp "r-new/$f" "generated-sources/r/$f" && changed=1
  fi
done
[ -z "$changed" ] || rm -rf classes kotlin-ic
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$(pwd)/resources.ap_
android_merged_assets=$main/assets
android_custom_package=cn.melrirex
PROPS
