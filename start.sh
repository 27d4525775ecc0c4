#!/bin/sh
# Starts the app under Robolectric (its host here) and drives it from standard input; see README.
cd "$(dirname "$0")"
mvn -q -o test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt </dev/null || exit 1
B=stubs/backend; T=target/backend
exec java -Drobolectric.usePreinstrumentedJars=false -Djdk.net.hosts.file=$B/hosts -Djavax.net.ssl.trustStore=$T/truststore.p12 \
  -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12 -Dbackend.keyStore=$T/backend.p12 \
  -Dbackend.bridgeKeyStore=$T/bridge.p12 $START_JAVA_OPTS \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt):target/aar/classes.jar" app.StartApp "$@"
