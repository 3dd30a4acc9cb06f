#!/bin/sh
# Run in android-libs/target: unpacks each AAR's classes into classes/, compiles its res/ into
# aar/<name>.zip and lists the packages of those with an R.txt in aar/packages.txt; then patches the
# Kotlin Android Extensions registrar so that it no longer stops the build (BUILD-NOTES.md).
set -e
[ -f aar/packages.txt ] && [ "$(ls aars)" = "$(cat aar/aars.txt)" ] && exit 0  # unpacked already
rm -rf aar classes kext/unpacked
mkdir -p aar classes kext/unpacked
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aar/$n"
  (cd "aar/$n" && jar xf "../../$f")
  (cd classes && jar xf "../aar/$n/classes.jar")
  for j in "aar/$n"/libs/*.jar; do [ -f "$j" ] && (cd classes && jar xf "../$j"); done
  if [ -d "aar/$n/res" ] && [ -n "$(ls "aar/$n/res")" ]; then
    aapt2 compile --legacy --dir "aar/$n/res" -o "aar/$n.zip"
  fi
  if [ -s "aar/$n/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -n 1 >> aar/packages.tmp
  fi
done
rm -rf classes/META-INF
mv aar/packages.tmp aar/packages.txt
ls aars > aar/aars.txt
cd kext/unpacked
jar xf ../kotlin-android-extensions.jar
perl -0777 -pi -e 's/\xb2\x00\x30\x2c\xb6\x00\x34/\x00\x00\x00\x00\x00\x00\x00/ or die' \
  org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar.class
