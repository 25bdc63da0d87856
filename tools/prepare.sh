#!/usr/bin/env bash
# generate-sources step of pom.xml: copies the sources that compile into target/src, unpacks the
# AARs (classes into target/classes, res/ for aapt) and makes R and target/app.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources less the paths listed in tools/excluded.txt
rm -rf $T/src && mkdir -p $T/src
cp -r src/main/java/. $T/src/
{ grep -v '^\s*\(#\|$\)' tools/excluded.txt || true; } | while read -r p; do rm -rf "$T/src/$p"; done

# 2. AARs; the refresh AARs still name android.support.*: jetify them first
mkdir -p $T/aar $T/classes $T/jetified
JETIFY_ARGS=()
for f in $T/aar-files/refresh-*.aar; do
    [ -e "$f" ] || continue
    out=$T/jetified/$(basename "$f")
    [ -e "$out" ] || JETIFY_ARGS+=("$f" "$out")
done
if [ ${#JETIFY_ARGS[@]} -gt 0 ]; then
    java -cp "$(ls $T/jetifier/*.jar | tr '\n' ':')" tools/Jetify.java "${JETIFY_ARGS[@]}"
fi
RES_ARGS=()
PACKAGES=()
for f in $T/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    src=$f
    [ -e "$T/jetified/$name.aar" ] && src=$T/jetified/$name.aar
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$src" -d "$dir"
        # aapt 1 refuses <id name=…/> and a format on android: attrs in declare-styleable
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
        fi
        [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $T/classes -x "META-INF/MANIFEST.MF" 2>/dev/null || true
        for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d $T/classes -x "META-INF/MANIFEST.MF"; done
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        # androidx.cardview's R is committed source
        [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && PACKAGES+=("$pkg")
    fi
done
# library R classes whose ids the app's own code reads
PACKAGES+=(com.king.zxing com.flyco.tablayout)

# 3. R and the resource package
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
APP_RES=()
[ -d src/main/res ] && APP_RES=(-S src/main/res)
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/app.ap_ \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}" | tr ' ' ':')"
