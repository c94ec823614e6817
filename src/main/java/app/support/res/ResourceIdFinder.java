/*
 * Looks up a resource id by reflection on a nested R class, for example packageName.R$drawable,
 * reading a static int field.
 */
package app.support.res;

/**
 * 按资源名查找资源id：从packageName包的R类中读取同名字段。
 */
public class ResourceIdFinder
{
	/** R类所在的包名 */
	public String packageName;
	/** 资源类型，即R的内部类名 */
	public String type = "drawable";

	/**
	 * 返回资源名对应的id，资源不存在时抛出异常。
	 */
	public int findId(String name) throws Exception
	{
		Class<?> c = Class.forName(packageName + ".R$" + type);
		return c.getField(name).getInt(null);
	}
}
