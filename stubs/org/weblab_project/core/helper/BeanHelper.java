// Stand-in for the platform core's bean helper, which can't be had: it hands on to Spring.
package org.weblab_project.core.helper;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Loads Spring bean files.
 */
public final class BeanHelper {

  private static final BeanHelper INSTANCE = new BeanHelper();

  private BeanHelper() {

  }

  /**
   * @return the bean helper
   */
  public static BeanHelper getInstance() {
    return INSTANCE;
  }

  /**
   * @param file
   * the bean file
   * @param inClassPath
   * true when the file is found on the class path, false when it is a file system path
   * @return the beans that the file defines
   */
  public BeanFactory getSpecificInstance(final String file, final boolean inClassPath) {
    return inClassPath ? new ClassPathXmlApplicationContext(file) : new FileSystemXmlApplicationContext(file);
  }

}
