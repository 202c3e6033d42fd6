#!/usr/bin/env bash
# Starts the clinic server stand-in, then the MIDlet in MicroEmulator's window (build first with
# `mvn package`). The app reaches the server through the JVM's proxy settings; each SMS sent is
# appended to target/outbox.txt. The server stops when the window closes.
set -eu
cd "$(dirname "$0")"
PORT=${CLINIC_PORT:-8765}
CP=target/lib/microemulator-2.0.4.jar:target/clinic-queue-1.0-stubs.jar
java -cp "$CP" clinicserver.ClinicServer "$PORT" stubs/clinicserver/doctors.tsv &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
java -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$PORT" -Dsms.outbox=target/outbox.txt \
  -cp "$CP:target/clinic-queue-1.0.jar" org.microemu.app.Main --resizableDevice 360 640 "$@" Main.MyMidlet
