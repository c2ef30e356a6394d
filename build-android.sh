#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven cannot put an AAR on a class path or link Android
# resources, so this unpacks each AAR's classes into target/classes (test-only ones into
# target/test-classes), links src/main/res with the AARs' res through Debian's aapt2 into the
# resource apk Robolectric loads, writes R for the library packages (the app's own R.java is
# hand-written), and tells Robolectric where the apk and manifest are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/flat $T/generated-sources/aapt
mkdir -p $T/aar-x $T/flat $T/generated-sources/aapt $T/classes $T/test-classes/com/android/tools

packages=(); flats=()
for scope in main test; do
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for aar in $T/aar/$scope/*.aar; do
        name=$(basename "$aar" .aar)
        x=$T/aar-x/$name
        unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        [ $scope = main ] || continue
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
        if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
            aapt2 compile --dir "$x/res" -o "$T/flat/$name.zip"
            flats+=("$T/flat/$name.zip")
        fi
    done
done
rm -f $T/classes/module-info.class $T/test-classes/module-info.class

aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml "${flats[@]}" -R $T/flat/app.zip --auto-add-overlay \
    --java $T/generated-sources/aapt \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
rm $T/generated-sources/aapt/com/Taltador/countdown/R.java
find $T/generated-sources/aapt -name R.java -exec sed -i '/^ *\/\*\*/,/\*\//d' {} +

cat > $T/test-classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.Taltador.countdown
CONF
