#!/usr/bin/env bash
# Builds into target/stubs each library that ImpExpDLL.java loads, from stubs/NAME.c or else empty.
set -euo pipefail
cd "$(dirname "$0")/.."
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p target/stubs
for name in $(sed -n 's/.*loadLibrary("\(.*\)").*/\1/p' src/main/java/com/norrolix/impExp/ImpExpDLL.java); do
	src=/dev/null
	[ -f "stubs/$name.c" ] && src=stubs/$name.c
	gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -x c "$src" -o "target/stubs/lib$name.so"
done
