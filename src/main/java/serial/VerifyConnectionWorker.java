package serial;

import gnu.io.CommPortIdentifier;

import java.util.Enumeration;

import javax.swing.SwingWorker;

public class VerifyConnectionWorker extends SwingWorker<Object[], Void> {
	
	private String serialPortName;
	
	public VerifyConnectionWorker(String serialPortName) {
		this.serialPortName = serialPortName;
	}

	/**
	 * Returns {true, identifier} for the first port whose name matches, else {false, null}. A null
	 * name never matches, and any Throwable is printed and treated as not found.
	 */
	@Override	
	protected Object[] doInBackground() throws Exception {

		try {
			Enumeration portIdents = CommPortIdentifier.getPortIdentifiers();

			while (portIdents.hasMoreElements()) {
				CommPortIdentifier pid = (CommPortIdentifier) portIdents.nextElement();
				if (serialPortName != null && serialPortName.equals(pid.getName())) {
					return new Object[]{true, pid};
				}
			}
		} catch(Throwable t) {
			System.out.println("Throwable:"+t.getMessage());
			t.printStackTrace();
		}
		return new Object[]{false, null};
	}
}
