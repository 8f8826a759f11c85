#!/bin/sh
# Starts run.sh, waits for the deployment, checks what init() logged and stops WildFly.
W=target/wildfly-26.1.3.Final
D=$W/standalone/deployments
rm -rf target
sh run.sh >run.log 2>&1 &
i=0
until ls $D/test-1.jar.deployed $D/test-1.jar.failed 2>/dev/null | grep -q . || ! kill -0 $! || [ $i = 300 ]; do sleep 1; i=$((i+1)); done
p=0 f=0
t() { if grep -q "$2" $1; then p=$((p+1)); else f=$((f+1)); echo "FAIL: $2"; fi; }
t target/surefire-reports/test.TestTest.txt 'Failures: 0, Errors: 0'
L=$W/standalone/log/server.log
t $L 'dataSource jndiName value: java:jboss/datasources/ExampleDS'
t $L 'lookup( java:comp/env/dataSource ) = org.jboss.as.connector.subsystems.datasources.WildFlyDataSource'
$W/bin/jboss-cli.sh -c --command=shutdown >/dev/null
wait
echo "$p passed, $f failed"
[ $f = 0 ]
