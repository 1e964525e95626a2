package serial;

import gnu.io.CommPortIdentifier;

import java.io.File;
import java.util.Enumeration;

import javax.swing.SwingWorker;

public class VerifyConnectionWorker extends SwingWorker<Object[], Void> {
	
	private String serialPortName;
	
	public VerifyConnectionWorker(String serialPortName) {
		this.serialPortName = serialPortName;
	}

	/**
	 * Returns {true, identifier} for the first port whose name matches. A port that this process
	 * holds open is left out of the list, so a name that still names an existing device file gives
	 * {true, null}. Otherwise {false, null}. A null name never matches, and any Throwable is
	 * printed and treated as not listed.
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
		return new Object[]{serialPortName != null && new File(serialPortName).exists(), null};
	}
}
