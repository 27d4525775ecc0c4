#!/bin/sh
# Makes the stand-in backend's certificates (run by the build, see pom.xml): target/backend/backend.p12
# (key of the brand hosts; every name in stubs/backend/hosts as a subject alternative name),
# target/backend/truststore.p12 (its certificate, for javax.net.ssl.trustStore) and
# target/backend/bridge.p12 (the bridge's own self-signed key, which the app pins by fingerprint).
# Existing files are kept.
set -e
dir=target/backend
log="$dir/keytool.log"
mkdir -p "$dir"
: > "$log"
if [ ! -f "$dir/backend.p12" ] || [ ! -f "$dir/truststore.p12" ] || [ stubs/backend/hosts -nt "$dir/backend.p12" ]; then
  rm -f "$dir/backend.p12" "$dir/backend.crt" "$dir/truststore.p12"
  san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' stubs/backend/hosts)
  keytool -genkeypair -alias backend -keyalg EC -groupname secp256r1 -validity 3650 -dname "CN=stand-in backend" \
    -ext "SAN=$san,ip:127.0.0.1" -keystore "$dir/backend.p12" -storetype PKCS12 -storepass changeit -keypass changeit >>"$log" 2>&1 || { cat "$log"; exit 1; }
  keytool -exportcert -alias backend -keystore "$dir/backend.p12" -storepass changeit -file "$dir/backend.crt" >>"$log" 2>&1 || { cat "$log"; exit 1; }
  keytool -importcert -noprompt -alias backend -file "$dir/backend.crt" -keystore "$dir/truststore.p12" \
    -storetype PKCS12 -storepass changeit >>"$log" 2>&1 || { cat "$log"; exit 1; }
fi
if [ ! -f "$dir/bridge.p12" ]; then
  keytool -genkeypair -alias bridge -keyalg EC -groupname secp256r1 -validity 3650 -dname "CN=till bridge" \
    -keystore "$dir/bridge.p12" -storetype PKCS12 -storepass changeit -keypass changeit >>"$log" 2>&1 || { cat "$log"; exit 1; }
fi
