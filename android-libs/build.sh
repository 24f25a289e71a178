#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, merges their classes into this module's output, and compiles the
# app's resources with theirs through Debian's aapt: R.java for every package, same ids, and the
# resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r && mkdir -p aar classes generated-sources/r
packages=()
res=()
for file in aar-files/*.aar; do
  dir=aar/$(basename "$file" .aar)
  mkdir -p "$dir" && (cd "$dir" && jar xf "../../$file")
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd classes && jar xf "../$jar"); fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 10 knows neither aapt2's <id name="x"/> shorthand nor android:lStar (API 31).
    { grep -rlZ '<id name=' "$dir/res" || true; } | xargs -0 -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    { grep -rlZ 'android:lStar' "$dir/res" || true; } | xargs -0 -r sed -i '/"android:lStar"/d'
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.apk
# ColorStateListInflaterCompat reads the dropped attr's index: give it the index of app:lStar.
for r in $(grep -rl 'ColorStateListItem_lStar' generated-sources/r); do
  sed -i -E 's/(public static (final )?int ColorStateListItem_lStar *= *([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \3;/' "$r"
done
