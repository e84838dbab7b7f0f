#!/usr/bin/env bash
# The tree that kotlinc and javac compile: every file of $SRC_DIR as a symbolic link in $OUT_DIR,
# less the files listed in $NOT_COMPILING (pom.xml property not.compiling: paths below $SRC_DIR,
# separated by white space). Run by exec-maven-plugin in the generate-sources phase.
set -euo pipefail
: "${SRC_DIR:?}" "${OUT_DIR:?}"
declare -A skip=()
for f in ${NOT_COMPILING:-}; do skip[$f]=1; done
rm -rf "$OUT_DIR" && mkdir -p "$OUT_DIR"
n=0
while IFS= read -r rel; do
  rel=${rel#./}
  key=${rel//\$\$/\$}   # Maven reads "$$" in a property as "$"
  [ -z "${skip[$key]:-}" ] || continue
  mkdir -p "$OUT_DIR/$(dirname "$rel")"
  ln -s "$SRC_DIR/$rel" "$OUT_DIR/$rel"
  n=$((n + 1))
done < <(cd "$SRC_DIR" && find . -type f \( -name '*.java' -o -name '*.kt' \))
echo "sources.sh: $n source files to compile, ${#skip[@]} listed as not compiling"
