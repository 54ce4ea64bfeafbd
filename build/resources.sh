#!/usr/bin/env bash
# Links the app's resources with every unpacked AAR's (Debian's aapt 1, against the framework-res.apk
# of package android-framework-res), writes R.java for the app and each library package, puts each
# AAR's classes.jar on the class path and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    [ -d "$aars/$name" ] || unzip -qo "$file" -d "$aars/$name"
done

res_args=()
packages=()
for aar in "$aars"/*/; do
    aar=${aar%/}
    if [ -f "$aar/classes.jar" ]; then
        # androidx.test:monitor comes with Robolectric and is for the tests alone.
        case "$aar" in
            */monitor) unzip -qo "$aar/classes.jar" -d "$target/test-classes" ;;
            *) unzip -qo "$aar/classes.jar" -d "$target/classes" ;;
        esac
    fi
    [ -d "$aar/res" ] || continue
    # aapt 1 cannot read <id name="x"/> in values files.
    grep -rlZ '<id name=' "$aar/res" --include='*.xml' 2>/dev/null \
        | xargs -0 -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'  || true
    # core 1.9's styleable names android:lStar (API 31), which Android 10's framework-res lacks: a
    # local attr of the same field name keeps R.styleable.ColorStateListItem_android_lStar, and
    # the compat inflater falls back to the library's own lStar attr.
    grep -rlZ 'android:lStar' "$aar/res" | xargs -0 -r sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' || true
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.company.healthapp
EOF
