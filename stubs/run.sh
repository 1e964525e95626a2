#!/usr/bin/env bash
# Starts the control-unit stand-in on a pseudo-terminal linked at $CONTROL_UNIT (default
# /tmp/control-unit) and the program against it, with the line-status shim loaded into the
# program's JVM only. Lines typed here go to the stand-in. The stand-in stops when the program ends.
set -eu
cd "$(dirname "$0")/.."
port=${CONTROL_UNIT:-/tmp/control-unit}
[ -f target/serial.jar ] && [ -f target/liblsr_shim.so ] || mvn -q package -DskipTests
python3 stubs/control_unit.py "$port" <&0 &
unit=$!
trap 'kill $unit 2>/dev/null || true' EXIT
while [ ! -e "$port" ]; do sleep 0.1; done
LD_PRELOAD=$PWD/target/liblsr_shim.so java -Dgnu.io.rxtx.SerialPorts="$port" -jar target/serial.jar
