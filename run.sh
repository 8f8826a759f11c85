#!/bin/sh
# Builds the jar, unpacks WildFly into target/ and runs it with the jar deployed.
set -e
mvn -B -q clean package
mvn -B -q dependency:unpack -Dartifact=org.wildfly:wildfly-dist:26.1.3.Final:zip -DoutputDirectory=target
W=target/wildfly-26.1.3.Final
cp target/test-1.jar $W/standalone/deployments/
exec $W/bin/standalone.sh
