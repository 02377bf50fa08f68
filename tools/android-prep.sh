#!/usr/bin/env bash
# Android resource/AAR preparation for a Maven-only build (run by maven-antrun-plugin in generate-sources).
#  1. explodes every AAR that maven-dependency-plugin copied to target/aar/{main,test}
#     (jetifying those whose classes still use android.support.*),
#  2. unzips their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test);
#     target/classes and target/kotlin-classes are emptied first, so that kapt never sees classes
#     it generated in an earlier run (it would then not generate them again),
#  3. runs aapt: app res + every library res as overlays; R.java for the app package, for
#     EXTRA_R_PACKAGES and for every library package (same ids everywhere); packs target/resources.ap_,
#  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes,
#  5. copies src/main/java to target/main-src, less the files that build-exclude.txt names (the one
#     list of first-commit files kept out of the build; '#' starts a comment).
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
T=$B/target
MANIFEST=$B/src/main/AndroidManifest.xml
RES=$B/src/main/res
ASSETS=$T/merged-assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-}
AAPT=${AAPT:-aapt}

JAVA_TOOLS_CP=${JETIFIER_CP:?set by the POM: jetifier-processor and its deps (ASM too)}

# needs_jetify <name> <jar>: like the Android Gradle plugin, every library but AndroidX/material ones
# whose classes still name android.support
needs_jetify() {
  [[ "$1" != androidx.* && "$1" != com.google.android.material.* ]] \
    && [ "$( (unzip -p "$2" 2>/dev/null | grep -ac 'android/support/') || true)" -gt 0 ]
}

JETIFY_ARGS=()   # in/out pairs for one Jetify.java run
CACHE=$T/jetify/cache
mkdir -p "$CACHE" "$T/jetify/out"

explode() { # $1 = set (main|test): explode target/aar/$1/*.aar into target/aar/exploded/<group.artifact-version>
  local aar name d
  : > "$T/aar/$1.list"
  for aar in "$T/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$T/aar/exploded/$name
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # aapt (v1) compatibility of resources written for aapt2:
    #  <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs inside declare-styleable;
    #  aapt2 accepts forward references to ids made later in a layout, aapt only as @+id
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    if [ -f "$d/classes.jar" ] && needs_jetify "$name" "$d/classes.jar"; then
      if [ "$CACHE/$name.jar" -nt "$aar" ]; then cp "$CACHE/$name.jar" "$d/classes.jar"
      else JETIFY_ARGS+=("$d/classes.jar" "$CACHE/$name.jar"); echo "jetifying $name"; fi
    fi
    echo "$d" >> "$T/aar/$1.list"
  done
}

unpack_classes() { # $1 = set, $2 = destination directory
  local d j
  mkdir -p "$2"
  while read -r d; do
    if [ -f "$CACHE/$(basename "$d").jar" ] && [ -f "$d/classes.jar" ] && needs_jetify "$(basename "$d")" "$d/classes.jar"; then
      cp "$CACHE/$(basename "$d").jar" "$d/classes.jar"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done < "$T/aar/$1.list"
  rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA "$2"/module-info.class
}

explode main
explode test
# plain jars that still name android.support (annotation processors): target/jetify/in -> target/jetify/out
for j in "$T"/jetify/in/*.jar; do
  [ -e "$j" ] || continue
  o=$T/jetify/out/$(basename "$j")
  [ "$o" -nt "$j" ] || JETIFY_ARGS+=("$j" "$o")
done
if [ ${#JETIFY_ARGS[@]} -gt 0 ]; then
  java -cp "$JAVA_TOOLS_CP" "$B/tools/Jetify.java" "${JETIFY_ARGS[@]}"
fi

# kotlin-android-extensions is published for kotlin-compiler-embeddable only; kotlin-maven-plugin runs kotlin-compiler
KAE=$T/kotlin-plugins/kotlin-android-extensions.jar
if [ -f "$KAE" ] && [ "$KAE" -nt "$T/kotlin-plugins/kotlin-android-extensions-unshaded.jar" ]; then
  java -cp "$JAVA_TOOLS_CP" "$B/tools/Unshade.java" "$KAE" "$T/kotlin-plugins/kotlin-android-extensions-unshaded.jar"
fi

# target/classes starts empty each run, so that kapt never sees classes made in an earlier run
rm -rf "$T/classes" "$T/kotlin-classes" "$T/kapt-classes"
unpack_classes main "$T/classes"
unpack_classes test "$T/test-classes"

# --- sources: src/main/java less build-exclude.txt -------------------------------
rm -rf "$T/main-src"; cp -r "$B/src/main/java" "$T/main-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$B/build-exclude.txt" | while read -r f; do
  if [ -n "$f" ]; then rm -rf "$T/main-src/$f"; fi
done

# --- assets: libraries' first, the app's own last (they win) ----------------
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
while read -r d; do
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ASSETS/"; fi
done < "$T/aar/main.list"
if [ -d "$B/src/main/assets" ]; then cp -r "$B/src/main/assets/." "$ASSETS/"; fi

# --- aapt -----------------------------------------------------------------
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" -S "$RES")
if [ -n "$(ls -A "$ASSETS")" ]; then args+=(-A "$ASSETS"); fi
pkgs=()
if [ -n "$EXTRA_R_PACKAGES" ]; then pkgs+=(${EXTRA_R_PACKAGES//:/ }); fi
while read -r d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
done < "$T/aar/main.list"
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi
echo "$AAPT ${args[*]}" > "$T/aapt-command.txt"
"$AAPT" "${args[@]}"

# --- Robolectric binary-resources config ---------------------------------------
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$T/resources.ap_
android_custom_package=$P
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(wc -l < "$T/aar/main.list") main AARs, $(wc -l < "$T/aar/test.list") test AARs"
