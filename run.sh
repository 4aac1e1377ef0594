#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) with the local stand-in server, then follows a script of user
# actions, printing after each what a user would see. Usage: ./run.sh [script-file] [site-folder] [storage-folder]
# With no script file the actions come from standard input. The actions are listed in README.md.
set -e
script=${1:--}; [ "$script" = - ] || script=$(realpath "$script")
sites=${2:-}; [ -z "$sites" ] || sites=$(realpath "$sites")
storage=${3:-}; [ -z "$storage" ] || storage=$(realpath "$storage")
cd "$(dirname "$0")"
if [ ! -f target/classpath.txt ] || [ -n "$(find src stubs pom.xml aapt.sh -newer target/classpath.txt -print -quit)" ]; then
  mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Dsites="$sites" -Dscript="$script" -Dstorage="$storage" \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" pk.garteno.allvideodownloader.AppRunner
