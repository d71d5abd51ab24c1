/*
 * Stand-in for WebLogic's EJB container, which can't be had here: it deploys the session beans a
 * deployment descriptor declares and runs them in the caller's JVM. Each home is bound under its
 * interface's full class name. A home's create(...) makes a bean instance, calls
 * setSessionContext and the ejbCreate with the same parameters, and returns a remote whose calls
 * go to the bean method of the same name and parameters; remove() calls ejbRemove. An exception
 * the bean throws reaches the caller as it is when the interface method declares it (or it is
 * unchecked), otherwise wrapped in a RemoteException as a container does.
 */
package weblogic.standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.HomeHandle;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.NamingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class SessionBeanContainer {
	private SessionBeanContainer() {
	}

	/** Binds the home of every &lt;session&gt; bean of the descriptor. */
	static void deploy(Document descriptor, Context naming) throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		NodeList sessions = descriptor.getElementsByTagName("session");
		for (int i = 0; i < sessions.getLength(); i++) {
			Element session = (Element) sessions.item(i);
			Class home = Class.forName(text(session, "home"), true, loader);
			Class remote = Class.forName(text(session, "remote"), true, loader);
			Class bean = Class.forName(text(session, "ejb-class"), true, loader);
			HomeHandler handler = new HomeHandler(text(session, "ejb-name"), home.getName(), remote, bean);
			handler.home = (EJBHome) Proxy.newProxyInstance(loader, new Class[] {home}, handler);
			naming.rebind(home.getName(), handler.home);
		}
	}

	private static String text(Element parent, String tag) {
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}

	/** Invokes a bean method, passing on what the interface method may throw. */
	static Object call(Object bean, Method beanMethod, Object[] args, Method interfaceMethod) throws Throwable {
		try {
			return beanMethod.invoke(bean, args);
		} catch (InvocationTargetException e) {
			Throwable thrown = e.getTargetException();
			if (thrown instanceof RuntimeException || thrown instanceof Error) {
				throw thrown;
			}
			Class[] declared = interfaceMethod.getExceptionTypes();
			for (int i = 0; i < declared.length; i++) {
				if (declared[i].isInstance(thrown)) {
					throw thrown;
				}
			}
			throw new RemoteException("The bean threw " + thrown, thrown);
		}
	}

	/** Answers the methods every proxy has, or returns null. */
	static Object objectMethod(Object proxy, Method method, Object[] args, String name) {
		if (method.getName().equals("equals") && method.getParameterTypes().length == 1) {
			return Boolean.valueOf(proxy == args[0]);
		} else if (method.getName().equals("hashCode") && method.getParameterTypes().length == 0) {
			return Integer.valueOf(System.identityHashCode(proxy));
		} else if (method.getName().equals("toString") && method.getParameterTypes().length == 0) {
			return name;
		}
		return null;
	}

	static final class HomeHandler implements InvocationHandler {
		final String ejbName;
		final String jndiName;
		final Class remote;
		final Class beanClass;
		EJBHome home;

		HomeHandler(String anEjbName, String aJndiName, Class aRemote, Class aBeanClass) {
			ejbName = anEjbName;
			jndiName = aJndiName;
			remote = aRemote;
			beanClass = aBeanClass;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			Object answer = objectMethod(proxy, method, args, "home of " + ejbName);
			if (answer != null) {
				return answer;
			}
			if (method.getName().equals("getHomeHandle")) {
				return new StandInHomeHandle(jndiName);
			} else if (!method.getName().startsWith("create")) {
				throw new RemoteException(method.getName() + " is not supported by the stand-in container");
			}
			Object bean = beanClass.getDeclaredConstructor().newInstance();
			RemoteHandler handler = new RemoteHandler(this, bean);
			handler.remote = (EJBObject) Proxy.newProxyInstance(remote.getClassLoader(), new Class[] {remote}, handler);
			((SessionBean) bean).setSessionContext(handler.context());
			Method ejbCreate = beanClass.getMethod("ejbC" + method.getName().substring(1), method.getParameterTypes());
			call(bean, ejbCreate, args, method);
			return handler.remote;
		}
	}

	/** A home handle gives the home bound under its name. */
	static final class StandInHomeHandle implements HomeHandle {
		private final String jndiName;

		StandInHomeHandle(String aJndiName) {
			jndiName = aJndiName;
		}

		public EJBHome getEJBHome() throws RemoteException {
			try {
				return (EJBHome) StandInServer.naming(null).lookup(jndiName);
			} catch (NamingException e) {
				throw new RemoteException("No home bound at " + jndiName, e);
			}
		}
	}

	static final class RemoteHandler implements InvocationHandler {
		final HomeHandler home;
		final Object bean;
		EJBObject remote;
		private boolean removed = false;

		RemoteHandler(HomeHandler aHome, Object aBean) {
			home = aHome;
			bean = aBean;
		}

		SessionContext context() {
			return (SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(),
					new Class[] {SessionContext.class}, new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							Object answer = objectMethod(proxy, method, args, "context of " + home.ejbName);
							if (answer != null) {
								return answer;
							} else if (method.getName().equals("getEJBObject")) {
								return remote;
							} else if (method.getName().equals("getEJBHome")) {
								return home.home;
							}
							return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
						}
					});
		}

		public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			Object answer = objectMethod(proxy, method, args, home.ejbName + " bean");
			if (answer != null) {
				return answer;
			}
			if (removed) {
				throw new NoSuchObjectException(home.ejbName + " bean has been removed");
			}
			String name = method.getName();
			if (method.getDeclaringClass() == EJBObject.class) {
				if (name.equals("getEJBHome")) {
					return home.home;
				} else if (name.equals("isIdentical")) {
					return Boolean.valueOf(proxy == args[0]);
				} else if (name.equals("remove")) {
					removed = true;
					((SessionBean) bean).ejbRemove();
					return null;
				}
				throw new RemoteException(name + " is not supported for a session bean");
			}
			return call(bean, bean.getClass().getMethod(name, method.getParameterTypes()), args, method);
		}
	}
}
