#!/bin/sh
# Starts the app under Robolectric (its host here) and drives it from standard input; see README.
cd "$(dirname "$0")"
mvn -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt </dev/null || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false $START_JAVA_OPTS \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt):target/aar/classes.jar" app.StartApp "$@"
