#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# makes R and the resource package with aapt2, and stages src/main/java less the files
# listed in build/not-compiling.txt (the staged build: files that don't compile yet).
set -euo pipefail
target="$1"
cd "$(dirname "$0")/.."

unpack() { # unpack <aar list file> <dest dir>
  local list="$1" dest="$2" aar name dir
  mkdir -p "$dest" "$target/aars"
  tr ":" "\n" < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    if [ ! -f "$dir/.in-$(basename "$dest")" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class'
      done
      touch "$dir/.in-$(basename "$dest")"
    fi
  done
}

unpack "$target/aars-main.txt" "$target/classes"
# test-only AARs: in the test list and not in the main one
tr ':' '\n' < "$target/aars-test.txt" | grep -vxF -f <(tr ':' '\n' < "$target/aars-main.txt") > "$target/aars-test-only.txt" || true
unpack "$target/aars-test-only.txt" "$target/test-classes"

if [ -f build/resources.sh ]; then
  bash build/resources.sh "$target/aars-main.txt" "$target"
fi

staged="$target/staged-src"
rm -rf "$staged"
cp -r src/main/java "$staged"
if [ -f build/not-compiling.txt ]; then
  { grep -v "^\s*\(#\|$\)" build/not-compiling.txt || true; } | while read -r f; do rm -f "$staged/$f"; done
fi
