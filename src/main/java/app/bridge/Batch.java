/*
 * Keeps a static registry of batches under sequential ids, so code holding only an id can look a
 * batch up and append to its result lists.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Batch
{
	public int id;
	public ArrayList<ArrayList<Object>> pending;
	public ArrayList<ArrayList<Object>> results;

	static public Map<Integer, Batch> instances;
	static public AtomicInteger nextId = new AtomicInteger(0);

	public Batch()
	{
		this.id = nextId.getAndIncrement();
		if(instances == null)
			instances = new HashMap<>();
		instances.put(this.id, this);
	}

	synchronized static public Batch findById(int id)
	{
		// Returns null when no batch has been created yet or the id is unknown.
		if(instances != null && instances.containsKey(id))
			return instances.get(id);
		return null;
	}
}
