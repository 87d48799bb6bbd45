#!/usr/bin/env bash
# Unpacks the support library AARs that Maven copied to target/aar, puts their classes on the class
# path (androidx.test's into target/test-classes) and generates R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/test-classes target/generated-sources/r
res=() packages=(com.brabelor.musiclib com.brabelor.rateus)
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  case "$(basename "$aar")" in
    androidx.test*) out=target/test-classes ;;
    *) out=target/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$OLDPWD/$dir/classes.jar")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F target/app.ap_ \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
