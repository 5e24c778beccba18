#!/bin/bash
# Runs a command with the stand-in backend (stubs/server, a stand-in for the app's backend, which can't be had) up.
#   bash stubs/stand-in.sh CMD ARGS...     (from the project root)
# Compiles stubs/server into target/stub/classes, makes target/stub/stub.jks (if absent) and target/stub/hosts,
# starts the server on $STANDIN_ADDR (default 127.0.0.1, any loopback address) :80 and :443, waits until it answers, runs CMD, stops the server, exits with CMD's status.
# Verification codes: target/stub/sms.log ("phone code" per line). Requests: target/stub/server.log.
OUT=target/stub
ADDR=${STANDIN_ADDR:-127.0.0.1}
mkdir -p "$OUT/classes"
rm -rf "$OUT/classes"/*
javac -nowarn -encoding UTF-8 -d "$OUT/classes" stubs/server/*.java || exit 1

# every *.example host the code names, and the Qiniu zone0 upload hosts
HOSTS="$(grep -rhoE '[A-Za-z0-9.-]+\.example\b' src/main/java | sort -u | xargs) upload.qiniu.com up.qiniu.com"
printf "127.0.0.1 localhost\n$ADDR $HOSTS\n" > "$OUT/hosts"

if [ ! -f "$OUT/stub.jks" ]; then
    SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)
    keytool -genkeypair -keystore "$OUT/stub.jks" -storepass changeit -keypass changeit -alias standin \
        -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in" -ext "SAN=${SAN%,}" >/dev/null 2>&1 || { echo "stand-in: keytool failed" >&2; exit 1; }
fi

java -Djava.awt.headless=true --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED \
    -Dstandin.addr=$ADDR -cp "$OUT/classes" standin.StandIn &
PID=$!
trap 'kill $PID 2>/dev/null; wait $PID 2>/dev/null' EXIT
READY=
for i in $(seq 300); do
    [ "$(curl -s http://$ADDR/ping)" = "$PID" ] && { READY=1; break; }
    kill -0 $PID 2>/dev/null || break
    sleep 0.2
done
[ -n "$READY" ] || { echo "stand-in: server did not start" >&2; exit 1; }
"$@"
