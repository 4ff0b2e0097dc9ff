#!/bin/bash
# Compile the app's + every AAR's resources with Debian's aapt (v1) into one resource APK,
# generate R.java for package `app` (custom package), `app.balance` and every AAR package (same ids),
# and write Robolectric's com/android/tools/test_config.properties (binary resources mode).
# usage: aapt.sh <app basedir> <app target dir> <aars dir>...
set -euo pipefail
APP=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd); shift 2
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
W=$OUT/aapt; GEN=$OUT/generated-sources/r
rm -rf "$W" "$GEN"; mkdir -p "$W/libres" "$GEN"
RES=(-S "$APP/src/main/res")
PKGS=app.balance
for AARS in "$@"; do
  for d in "$AARS"/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      n=$(basename "$d"); cp -r "$d/res" "$W/libres/$n"
      # aapt v1 + API-29 framework-res do not know attributes newer than Android 10 (android:lStar, API 31).
      { grep -rl 'android:lStar' "$W/libres/$n" || true; } | xargs -r sed -i -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g'
      # aapt v1 does not know the <id name="x"/> short form (aapt2 does)
      find "$W/libres/$n" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
      RES+=(-S "$W/libres/$n")
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$APP/src/main/AndroidManifest.xml" "${RES[@]}" \
  -I "$FRAMEWORK" --min-sdk-version 26 --target-sdk-version 35 \
  -F "$W/resources.apk" -J "$GEN" --custom-package app --extra-packages "$PKGS"
TC=$OUT/test-classes/com/android/tools; mkdir -p "$TC"
cat > "$TC/test_config.properties" <<PROPS
android_merged_manifest=$APP/src/main/AndroidManifest.xml
android_resource_apk=$W/resources.apk
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$W/resources.apk") bytes apk"
