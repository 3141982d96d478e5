#!/usr/bin/env bash
# Android build step for Maven: puts the AARs' classes on the class path (target/classes), copies their res/
# with the rewrites aapt 1 needs, and links everything with Debian's aapt into R.java and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
PKGS=com.lordevel.sports.baselib:com.lordevel.sports.user:com.lordevel.sports.zb:com.lordevel.sports.zb1:com.lordevel.sports.zb3:com.lordevel.sports.main
mkdir -p $T/classes $T/test-aars $T/aar-res $T/generated-sources/r
resargs=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    if [ "$name" = monitor ]; then cp "$dir/classes.jar" $T/test-aars/monitor.jar; continue; fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    # ARouter hands a fragment its extras only when it is the old support Fragment: pointed at AndroidX's, as the
    # Android build's jetifier does.
    if [ "$name" = arouter-api ]; then
        perl -0777 -pi -e 's/\x00\x1fandroid\/support\/v4\/app\/Fragment/\x00\x1eandroidx\/fragment\/app\/Fragment/g' \
            $T/classes/com/alibaba/android/arouter/launcher/_ARouter.class
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        rm -rf "$T/aar-res/$name" && cp -r "$dir/res" "$T/aar-res/$name"
        find "$T/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$T/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        resargs+=(-S "$T/aar-res/$name")
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        PKGS="$PKGS:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
    -I $FW -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/app.ap_

# ARouter's compiler knows only the old support Fragment: a copy of it is pointed at AndroidX's Fragment, as the
# Android build's jetifier does, so that @Route on AndroidX fragments is accepted.
if [ -f $T/apt/lib/arouter-compiler.jar ]; then
    rm -rf $T/apt/compiler && mkdir -p $T/apt/compiler
    (cd $T/apt/compiler && unzip -qo ../lib/arouter-compiler.jar)
    grep -rl --binary-files=binary 'android.support.v4.app.Fragment' $T/apt/compiler | while read -r f; do
        perl -0777 -pi -e 's/\x00\x1fandroid\.support\.v4\.app\.Fragment/\x00\x1eandroidx.fragment.app.Fragment/g' "$f"
    done
    rm $T/apt/lib/arouter-compiler.jar
    (cd $T/apt/compiler && jar cf ../arouter-compiler.jar .)
fi
