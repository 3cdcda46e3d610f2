/*
 * Builds GL20 and GL10 objects as dynamic proxies whose single handler answers each GL call by its
 * method name and return type, so libGDX can create textures, buffers and shaders with nothing
 * drawn. Every handle comes from one shared counter that starts at 1, so handles are non-zero and
 * distinct across both proxies.
 */
package com.evnetia.revengebird;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the device's GPU: a GL20 (and GL10) that draws nothing and answers what libGDX asks:
 * non-zero handles for textures, buffers, shaders and programs, status 1 for compile and link, an empty
 * extension string.
 */
public final class GLStandIn {
	private static final AtomicInteger HANDLES = new AtomicInteger(1);

	private GLStandIn() {
	}

	public static GL20 gl20() {
		return (GL20) create(GL20.class);
	}

	public static javax.microedition.khronos.opengles.GL10 gl10() {
		return (javax.microedition.khronos.opengles.GL10) create(javax.microedition.khronos.opengles.GL10.class);
	}

	private static Object create(Class<?> type) {
		return Proxy.newProxyInstance(GLStandIn.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			// glGen calls that pass a buffer get the next handle written at the buffer's current
			// position, and the position itself is left unchanged.
			if (name.startsWith("glGen") && args != null && args.length > 0 && args[args.length - 1] instanceof IntBuffer) {
				IntBuffer buffer = (IntBuffer) args[args.length - 1];
				buffer.put(buffer.position(), HANDLES.getAndIncrement());
				return null;
			}
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
				IntBuffer buffer = (IntBuffer) args[args.length - 1];
				int pname = (Integer) args[args.length - 2];
				// glGetIntegerv answers 4096 for any parameter. Shader and program queries answer
				// 1 for compile and link status, so libGDX sees success, and 0 for every other
				// parameter.
				buffer.put(buffer.position(), name.equals("glGetIntegerv") ? 4096
						: pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			if (name.equals("glGetString") || name.endsWith("InfoLog")) {
				return "";
			}
			Class<?> ret = method.getReturnType();
			if (ret == int.class) {
				// int-returning glGen and glCreate calls get fresh handles; every other int query
				// returns 0.
				return name.startsWith("glGen") || name.startsWith("glCreate") ? HANDLES.getAndIncrement() : 0;
			}
			if (ret == boolean.class) {
				return false;
			}
			if (ret == float.class) {
				return 0f;
			}
			// Object methods also reach the handler; identity-based hashCode and equals let the
			// proxy work as a map key.
			if (name.equals("hashCode")) {
				return System.identityHashCode(proxy);
			}
			if (name.equals("equals")) {
				return proxy == args[0];
			}
			if (name.equals("toString")) {
				return "GLStandIn";
			}
			// Void calls and all remaining object-returning calls get null.
			return null;
		});
	}
}
