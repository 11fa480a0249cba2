#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (Maven puts no AAR on a class path) and runs Debian's aapt
# to make R from src/main/res and every AAR's res. Args: <build dir> <generated R dir>.
set -euo pipefail
target=$1; gen=$2
unpacked=$target/aars/unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$gen"
res=(); pkgs=()
for scope in main test; do
  dest=$target/classes; [ "$scope" = test ] && dest=$target/test-classes
  [ -d "$target/aars/$scope" ] || continue
  while IFS= read -r aar; do
    rel=${aar#$target/aars/$scope/}; dir=$unpacked/$(dirname "$rel" | tr / .)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qqo "$jar" -x "META-INF/*" -d "$dest" || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }; }
      done
    fi
    if [ "$scope" = main ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done < <(find "$target/aars/$scope" -name '*.aar' | sort)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
