/*
 * On each init call, logs the data source injected under the resource name "dataSource" and then
 * the result of a JNDI lookup of java:comp/env/dataSource, so the two can be compared. For a
 * WildFly data source, reflection also reads and logs its jndiName field. Failures print a stack
 * trace rather than propagate.
 */
package test;

import java.lang.reflect.Field;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class Test {

    private Logger log = Logger.getLogger(Test.class.getSimpleName());
    
    @Resource(name="dataSource")
    private DataSource dataSource;
    
    private void logDataSourceJndiName(Object ds) {
        if (ds == null) {
            log.info("dataSource is null");
            return;
        } else {
            log.info("dataSource: " + ds);
            log.info("dataSource class: " + ds.getClass().getName());
            // Comparing the class name as a string avoids needing the WildFly class at compile
            // time.
            if ("org.jboss.as.connector.subsystems.datasources.WildFlyDataSource".equals(ds.getClass().getName())) {
                try {
                    Field f = ds.getClass().getDeclaredField("jndiName");
                    log.info("field: " + f);
                    // Needed in case the field is not public; otherwise f.get may throw
                    // IllegalAccessException.
                    f.setAccessible(true);
                    if (f.getType().equals(String.class)) {
                        log.info("dataSource jndiName Field Type: " + f.getType());
                        log.info("dataSource jndiName Field Name: " + f.getName());
                        log.info("dataSource jndiName value: " + f.get(ds));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    
    public void init() {
        log.info("******************************");
        log.info("dataSource: " + dataSource);
        logDataSourceJndiName(dataSource);
        log.info("TCCL: " + Thread.currentThread().getContextClassLoader());
        String jndiName = "java:comp/env/dataSource";
        // Stays null if the lookup throws, so the log line below then reports null.
        Object ds = null;
        try {
            ds = new InitialContext().lookup(jndiName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        log.info("new InitialContext().lookup( " + jndiName + " ) = " + ds);
        log.info("******************************");
    }

}
