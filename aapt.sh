#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources, in the project folder, with the build folder as $1) after
# maven-dependency-plugin wrote the resolved AAR files to target/aars-main.txt and target/aars-test.txt.
#  1. unpacks each AAR into target/aar/NAME/ and puts its classes.jar (and libs/*.jar) on the class path
#     by unzipping it into target/classes (test-only AARs: into target/test-classes);
#  2. runs Debian's aapt once over src/main/res plus every AAR's res/: R.java for the app's package and
#     for every library package that has resources, and target/resources.ap_ (the compiled resources);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where those are.
set -eu
command -v aapt >/dev/null || { echo "aapt.sh: run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=${1:-target}                                          # the build folder (pom: ${project.build.directory})
case $T in /*) ;; *) T=$(pwd)/$T ;; esac
FW=/usr/share/android-framework-res/framework-res.apk   # Debian package android-framework-res (API 29)

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar/ids/values $T/classes $T/test-classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=""
if [ -d src/main/res ]; then RES="-S src/main/res"; fi   # first -S wins: the app's resources override the libraries'
PKGS=""
IDS=""

unpack() {  # unpack LIST_FILE CLASSES_DIR
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ "$2" = $T/classes ] && [ -d "$d/res" ]; then
      RES="$RES -S $d/res"
      # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, and format=".." on an android: attr
      for f in "$d"/res/values*/*.xml; do
        sed -i -e 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' \
               -e 's|<attr format="[^"]*" name="android:\([^"]*\)"|<attr name="android:\1"|g' \
               -e 's|<attr name="android:\([^"]*\)" format="[^"]*"|<attr name="android:\1"|g' "$f"
      done
    fi
    if [ "$2" = $T/classes ] && [ -s "$d/R.txt" ]; then   # resources of its own: it needs its own R class
      PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
      IDS="$IDS $d/R.txt"
    fi
  done
}
unpack $T/aars-main.txt $T/classes
unpack $T/aars-test.txt $T/test-classes

# aapt v1 rejects a layout's forward reference (@id/x before the @+id/x further down):
# declare every library id up front, from the AARs' R.txt files.
{ echo '<resources>'
  cat $IDS /dev/null | awk '$2 == "id" { print "<item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'; } > $T/aar/ids/values/ids.xml
RES="$RES -S $T/aar/ids"

PKGS=$(echo "${PKGS#:}" | tr ':' '\n' | sort -u | paste -sd: -)
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi   # packed into the apk, read from there
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW $RES $ASSETS \
  ${PKGS:+--extra-packages $PKGS} -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
EOF
