#!/usr/bin/env bash
# The Android part of the Maven build, run by maven-antrun-plugin.
#   main: unpacks the AARs in target/aar/main, puts their classes into target/classes, and makes the
#         libraries' R classes (target/generated-sources/aapt) and the compiled resources
#         (target/resources.ap_, which Robolectric loads) with Debian's aapt.
#   test: puts the classes of the test-only AARs in target/aar/test into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target

unpack_classes() { # $1: an unpacked AAR, $2: where its classes go
    local j
    for j in "$1"/classes.jar "$1"/libs/*.jar; do
        if [[ -f $j ]]; then unzip -qo "$j" -d "$2"; fi
    done
}

case "$1" in
main)
    rm -rf "$t/aar/unpacked"
    mkdir -p "$t/aar/unpacked" "$t/classes"
    res=()
    packages=()
    for aar in "$t"/aar/main/*.aar; do
        d="$t/aar/unpacked/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$d"
        unpack_classes "$d" "$t/classes"
        if [[ -d $d/res ]]; then
            # aapt v1 rejects <id name="x"/> in values, and Debian's framework-res has no android:lStar.
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
                -e '/<attr name="android:lStar"/d' {} +
            res+=(-S "$d/res")
            packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
    gen="$t/generated-sources/aapt"
    rm -rf "$gen"
    mkdir -p "$gen"
    aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
        -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" -J "$gen" -m \
        --extra-packages "$(IFS=:; echo "${packages[*]}")"
    # The hand-written R.java stays the app's R: public.xml gives its resources the same ids.
    rm "$gen/com/solsario/amazonsyria/R.java"
    # core's code asks for ColorStateListItem_android_lStar: it takes the index of ColorStateListItem_lStar.
    grep -rl 'ColorStateListItem_lStar' "$gen" | xargs sed -i -E \
        's/^([[:space:]]*)public static final int ColorStateListItem_lStar[[:space:]]*=[[:space:]]*([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
    ;;
test)
    mkdir -p "$t/aar/unpacked-test" "$t/test-classes"
    for aar in "$t"/aar/test/*.aar; do
        [[ -f $t/aar/main/$(basename "$aar") ]] && continue
        d="$t/aar/unpacked-test/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$d"
        unpack_classes "$d" "$t/test-classes"
    done
    ;;
esac
