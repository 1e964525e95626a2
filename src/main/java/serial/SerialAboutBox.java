/*
 * Builds a modal, fixed-size about dialog with five tabs: a description, a license, an
 * intellectual-property notice, version and contact details, and the serial, firmware and model
 * values of two devices. initComponents creates and places every Swing component, taking titles,
 * fonts, icons, colors and content types from the application framework's resource map. The
 * constructor then fills the text panes from text files that readFile reads relative to the
 * working directory. One warning file is read once and shown at the same spot on four tabs.
 * Callers push device details in through the six setters after construction, and the close button
 * is bound by name to closeAboutBox.
 */
package serial;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JTextPane;

import org.jdesktop.application.Action;

/**
 * The application's About Box
 */

public class SerialAboutBox extends JDialog {

    /**
     * Order matters here. initComponents must run first because every pane used below is null
     * until it creates them. createLink then replaces the text that initComponents loaded into
     * jTextPane6 from the resource map.
     */
    public SerialAboutBox(Frame parent) {
        super(parent);
        initComponents();
        // The link target is the prefix joined to the address, while the visible text is the
        // address alone. Where browsing is unsupported, the pane shows only the address as
        // selectable plain text.
        createLink(this.jTextPane6,"http://","vendor.example/contactsupport");
        // Pressing Enter anywhere in the dialog presses the close button, which runs closeAboutBox
        // through its bound action.
        getRootPane().setDefaultButton(closeButton);
        // How the description pane treats the file depends on the content type set from the
        // resource map in initComponents, so the same file shows as HTML or as plain text
        // according to that resource value. A missing file leaves the pane empty, because readFile
        // then returns an empty string.
        this.jTextPane1.setText( readFile("description.txt"));
        // setText leaves the caret at the end, which would scroll a long text to its bottom.
        // Moving the caret to 0 keeps the view on the first line, and the same pairing follows
        // each setText below.
        this.jTextPane1.setCaretPosition(0);
        // initComponents makes the text panes non-opaque, but the viewport behind each one still
        // paints its own background. Clearing the viewport's opacity as well lets the tab panel
        // show through.
        this.jScrollPane3.getViewport().setOpaque(false);
        this.jScrollPane2.getViewport().setOpaque(false);
        // The warning text is read once and the same string goes to all four warning panes, so the
        // file is opened a single time however many tabs show it.
        String warningText = readFile("warning.txt");
        this.warningPane.setText(warningText);
        this.warningPane.setCaretPosition(0);
        this.jTextPane3.setText(  readFile("license.txt"));
        this.jTextPane3.setCaretPosition(0);
        this.jScrollPane4.getViewport().setOpaque(false);
        this.jScrollPane5.getViewport().setOpaque(false);
        this.warningPane1.setText(warningText);
        this.warningPane1.setCaretPosition(0);
        this.jScrollPane6.getViewport().setOpaque(false);
        this.warningPane2.setText(warningText);
        this.warningPane2.setCaretPosition(0);
        this.jScrollPane8.getViewport().setOpaque(false);
        this.warningPane3.setText(warningText);
        this.warningPane3.setCaretPosition(0);
        this.jScrollPane7.getViewport().setOpaque(false);
        this.jTextPane4.setText(  readFile("intellectualproperty.txt"));
        this.jTextPane4.setCaretPosition(0);
    }
  /**
   * Opens the address in the system browser only when the desktop API and its browse action are
   * both available. Otherwise the call does nothing and reports nothing.
   */
  private void open(URI uri){
    if(Desktop.isDesktopSupported()) {
       Desktop desktop = Desktop.getDesktop();
       try {
           if(desktop.isSupported(Desktop.Action.BROWSE)){
               desktop.browse(uri);
           }
       } catch (IOException e) {
           // A browser failure is printed on standard output only, and the dialog stays as it was.
           System.out.println("Cannot open url:"+ uri);
       }
      }
   }
    
    /**
     * Reads a whole text file line by line and returns it with each line ended by the platform
     * line separator. A relative name resolves against the process working directory, so the files
     * must sit where the application is started, and bytes are decoded with the default charset.
     * Example: a file holding "a" and "b" on two lines returns "a", separator, "b", separator,
     * with a separator after the last line too.
     */
    public String readFile(String fileName)
    {       
        File file= new File(fileName);
        BufferedReader reader = null;
        // The buffer is returned even when reading fails, so the caller gets an empty or partial
        // text rather than null.
        StringBuffer contents = new StringBuffer();
        String text = null;
        try  {
            reader = new BufferedReader(new FileReader(file));
            // readLine strips each line's own terminator, whether that is \n, \r or \r\n. The
            // append puts back the platform separator, so a file written with \r\n reads back with
            // \n on Linux or macOS.
            while ((text = reader.readLine()) != null)
                contents.append(text).append( System.getProperty("line.separator"));
        }catch (FileNotFoundException e)   {
            // A missing file is not passed on to the caller as an error. The absolute path is
            // printed so the expected location can be checked, and the method goes on to return an
            // empty string.
            System.out.println("No File Found: "+file.getAbsolutePath());
            e.printStackTrace();
        }catch (IOException e) {
            // An error in the middle of reading keeps the lines already appended, so the caller
            // receives truncated text.
            e.printStackTrace();
        }finally {
            // Closing runs whether or not the read succeeded. reader stays null when the file
            // could not be opened, hence the null check.
            try   {
                if (reader != null)
                    reader.close();
            }catch (IOException e)  {
                e.printStackTrace();
            }
        }
        
        // This method never returns null, so callers pass its result straight to setText.
        return contents.toString();
    }
  
    /**
     * Turns a text pane into either a clickable link or, where browsing is unavailable, selectable
     * plain text. Each call adds a new mouse listener, so a second call on the same pane would
     * leave two listeners that both run on every click; the constructor calls it once.
     */
    private void createLink(final JTextPane label, final String urlPrefix,final String uri)
    {
         if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
         {
           Desktop desktop = Desktop.getDesktop();
           if(desktop.isSupported(Desktop.Action.BROWSE))
           {
                // The HTML content type is set before setText so that the anchor markup is parsed
                // rather than shown as literal tags.
                label.setContentType("text/html");
                label.setText("<html><a href=\"" +urlPrefix+ uri + "\">" +uri + "</a></html>");
                label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // The listener reacts to a click anywhere on the pane, not only on the anchor
                // text. It rebuilds the URI on each click from the captured prefix and address.
                label.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    try {
                       open(new URI(urlPrefix+uri));
                    } catch (URISyntaxException ex) {
                        // A malformed address is logged at SEVERE level, and the click does
                        // nothing else.
                        Logger.getLogger(SerialAboutBox.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }});
            }
         }
         else  {
                // In the fallback, the plain content type shows the address as literal text
                // without the prefix, and the text cursor signals that it can be selected.
                label.setContentType("text/plain");
                label.setText(uri);
                label.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
                label.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Each click selects the whole address so the user can copy it. The end offset
                    // is the address length because the pane holds exactly that text.
                    label.setSelectionStart(0);
                    label.setSelectionEnd(uri.length());
                }});
             } 
        }
        
    /**
     *
     * @param val-- cuDevice serial Number
     */
    public void setCUSerialNum(String val)
    {
        // Each of the six setters writes one label on the device tab. The cu labels sit at y 83,
        // 96 and 109 beside vendorLabel15, 16 and 17, and the rm labels sit at y 153, 166 and 179
        // beside vendorLabel7, 12 and 13, so each value lines up with its caption. The labels
        // start empty, so any value that is never set stays blank.
        cuSerialNumberLbl.setText(val);
    }
    /**
     *
     * @param val-- cuDevice SoftWare Version
     */
    public void setCUVersion(String val)
    {
        cuFirmwareVersionLbl.setText(val);
    }
    /**
     *
     * @param val-- cuDevice Model Name
     */
    public void setCUModel(String val)
    {
        cuModelLbl.setText(val);
    }
    /**
     *
     * @param val-- rmDevice serial Number
     */
    public void setRMSerialNum(String val)
    {
        // rmSerialNumberLbl has a fixed 56 by 13 preferred size, but its placement gives it a
        // width of 185 pixels, and that placement width decides how much of a long serial fits.
        rmSerialNumberLbl.setText(val);
    }
    /**
     *
     * @param val-- rmDevice SoftWare Version
     */
    public void setRMVersion(String val)
    {
        rmFirmwareVersionLbl.setText(val);
    }
    /**
     *
     * @param val-- rmDevice Model Name
     */
    public void setRMModel(String val)
    {
        rmModelLbl.setText(val);
    }
    
    /**
     * The Action annotation lets the application framework expose this method as a Swing action
     * under its method name. initComponents looks it up by the string "closeAboutBox", so renaming
     * the method means changing that string too.
     */
    @Action
    public void closeAboutBox() {
        // dispose releases the dialog's native resources. Because the dialog is modal, this also
        // returns control to the code that made it visible.
        dispose();
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton closeButton;
    /**
     * The six cu and rm labels are the only device-tab components kept as fields, since the
     * setters must reach them after construction. The captions beside them are locals of
     * initComponents.
     */
    private javax.swing.JLabel cuFirmwareVersionLbl;
    private javax.swing.JLabel cuModelLbl;
    private javax.swing.JLabel cuSerialNumberLbl;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * Description tab text, filled from description.txt by the constructor.
     */
    private javax.swing.JTextPane jTextPane1;
    private javax.swing.JTextPane jTextPane2;
    /**
     * License tab text, filled from license.txt.
     */
    private javax.swing.JTextPane jTextPane3;
    /**
     * Intellectual-property text on the third tab, filled from intellectualproperty.txt.
     */
    private javax.swing.JTextPane jTextPane4;
    /**
     * Contact line on the version tab. createLink in the constructor replaces the text that its
     * resource key supplies.
     */
    private javax.swing.JTextPane jTextPane6;
    private javax.swing.JLabel rmFirmwareVersionLbl;
    private javax.swing.JLabel rmModelLbl;
    private javax.swing.JLabel rmSerialNumberLbl;
    /**
     * There are four warning panes, one on every tab except the license tab. All receive the same
     * text from warning.txt and sit at the same bounds on their tabs.
     */
    private javax.swing.JTextPane warningPane;
    private javax.swing.JTextPane warningPane1;
    private javax.swing.JTextPane warningPane2;
    private javax.swing.JTextPane warningPane3;
    // End of variables declaration                   

    private void jTabbedPane1MouseClicked(java.awt.event.MouseEvent evt) {                                          
    }   
    
    /**
     * First creates every component, then configures and adds the tab panels in order:
     * description, license, intellectual property, version and contact, and device details.
     * Finally it places the tabs and the close button on the main panel and packs. Most panels use
     * AbsoluteLayout, whose constraints give x, y, width and height, with -1 meaning the
     * component's preferred size; the license tab alone uses GroupLayout. Component names double
     * as resource key prefixes, for example "jTextPane1.font".
     */
    private void initComponents() {
        jPanel5 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        javax.swing.JLabel imageLabel1 = new javax.swing.JLabel();
        javax.swing.JLabel appTitleLabel1 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextPane1 = new javax.swing.JTextPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        warningPane = new javax.swing.JTextPane();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextPane3 = new javax.swing.JTextPane();
        jPanel3 = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        warningPane2 = new javax.swing.JTextPane();
        javax.swing.JLabel imageLabel3 = new javax.swing.JLabel();
        javax.swing.JLabel appTitleLabel3 = new javax.swing.JLabel();
        javax.swing.JLabel appHomepageLabel5 = new javax.swing.JLabel();
        javax.swing.JLabel appHomepageLabel6 = new javax.swing.JLabel();
        jScrollPane7 = new javax.swing.JScrollPane();
        jTextPane4 = new javax.swing.JTextPane();
        jPanel4 = new javax.swing.JPanel();
        javax.swing.JLabel appHomepageLabel = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel = new javax.swing.JLabel();
        javax.swing.JLabel versionLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVersionLabel = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel11 = new javax.swing.JLabel();
        javax.swing.JLabel imageLabel2 = new javax.swing.JLabel();
        javax.swing.JLabel appTitleLabel2 = new javax.swing.JLabel();
        jTextPane2 = new javax.swing.JTextPane();
        jScrollPane5 = new javax.swing.JScrollPane();
        warningPane1 = new javax.swing.JTextPane();
        jTextPane6 = new javax.swing.JTextPane();
        jPanel6 = new javax.swing.JPanel();
        javax.swing.JLabel versionLabel1 = new javax.swing.JLabel();
        javax.swing.JLabel appVersionLabel1 = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel6 = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel7 = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel12 = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel13 = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel14 = new javax.swing.JLabel();
        cuSerialNumberLbl = new javax.swing.JLabel();
        cuFirmwareVersionLbl = new javax.swing.JLabel();
        cuModelLbl = new javax.swing.JLabel();
        rmSerialNumberLbl = new javax.swing.JLabel();
        rmFirmwareVersionLbl = new javax.swing.JLabel();
        rmModelLbl = new javax.swing.JLabel();
        javax.swing.JLabel imageLabel4 = new javax.swing.JLabel();
        javax.swing.JLabel appTitleLabel4 = new javax.swing.JLabel();
        jScrollPane8 = new javax.swing.JScrollPane();
        warningPane3 = new javax.swing.JTextPane();
        javax.swing.JLabel vendorLabel15 = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel16 = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel17 = new javax.swing.JLabel();
        closeButton = new javax.swing.JButton();

        // Closing the window frame disposes the dialog just as the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Resource map for this class. The titles, texts, fonts, icons, colors and content types
        // below come from it by key, so display changes usually belong in the resources rather
        // than in this code.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(serial.SerialApp.class).getContext().getResourceMap(SerialAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        // The initial bounds are 426 by 360, but pack at the end resizes the dialog to its
        // preferred size, so these numbers are only a starting point. The minimum size below still
        // applies.
        setBounds(new java.awt.Rectangle(0, 0, 426, 360));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setIconImage(null);
        setMinimumSize(new java.awt.Dimension(426, 360));
        // Because the dialog is modal, showing it blocks input to its parent until it is closed.
        setModal(true);
        setName("aboutBox"); // NOI18N
        // The dialog is not resizable; with children at absolute pixel positions, nothing would
        // reflow if it were.
        setResizable(false);

        jPanel5.setMaximumSize(new java.awt.Dimension(426, 360));
        jPanel5.setMinimumSize(new java.awt.Dimension(426, 360));
        jPanel5.setName("aboutMainPanel"); // NOI18N
        jPanel5.setPreferredSize(new java.awt.Dimension(426, 360));
        // The main panel holds the tabs at 30,10 and the close button at 340,340.
        jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jTabbedPane1.setFont(new java.awt.Font("Arial", 0, 12));
        jTabbedPane1.setMaximumSize(new java.awt.Dimension(404, 313));
        jTabbedPane1.setMinimumSize(new java.awt.Dimension(404, 313));
        jTabbedPane1.setName("jTabbedPane1"); // NOI18N
        // AbsoluteLayout uses this preferred width of 406 because the tabs are placed with -1
        // sizes. The tabs therefore span x 30 to 436, inside the 438-pixel width that the content
        // layout gives the main panel.
        jTabbedPane1.setPreferredSize(new java.awt.Dimension(406, 313));
        jTabbedPane1.setRequestFocusEnabled(false);
        // Every click on the tab strip or its pages is forwarded to jTabbedPane1MouseClicked.
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });

        jPanel1.setMaximumSize(new java.awt.Dimension(404, 313));
        jPanel1.setMinimumSize(new java.awt.Dimension(404, 313));
        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setPreferredSize(new java.awt.Dimension(404, 313));
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        imageLabel1.setIcon(resourceMap.getIcon("imageLabel1.icon")); // NOI18N
        imageLabel1.setName("imageLabel1"); // NOI18N
        // The icon at 14,30 and the title at 76,16 repeat on every absolute-layout tab, so the
        // header stays in place when switching tabs.
        jPanel1.add(imageLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 30, -1, -1));

        appTitleLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        appTitleLabel1.setText(resourceMap.getString("appTitleLabel1.text")); // NOI18N
        appTitleLabel1.setName("appTitleLabel1"); // NOI18N
        jPanel1.add(appTitleLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 16, 216, -1));

        jScrollPane3.setMaximumSize(new java.awt.Dimension(310, 170));
        jScrollPane3.setMinimumSize(new java.awt.Dimension(310, 170));
        jScrollPane3.setName("jScrollPane3"); // NOI18N
        jScrollPane3.setOpaque(false);
        jScrollPane3.setPreferredSize(new java.awt.Dimension(310, 170));
        jScrollPane3.setVerifyInputWhenFocusTarget(false);

        // This content type comes from the resources, so it decides whether description.txt is
        // rendered as HTML or as plain text.
        jTextPane1.setContentType(resourceMap.getString("jTextPane1.contentType")); // NOI18N
        jTextPane1.setEditable(false);
        jTextPane1.setFont(resourceMap.getFont("jTextPane1.font")); // NOI18N
        jTextPane1.setName("jTextPane1"); // NOI18N
        jTextPane1.setOpaque(false);
        jTextPane1.setPreferredSize(new java.awt.Dimension(388, 19));
        jTextPane1.setRequestFocusEnabled(false);
        jScrollPane3.setViewportView(jTextPane1);

        // The explicit height of 159 overrides the 170-pixel preferred height set on the scroll
        // pane above.
        jPanel1.add(jScrollPane3, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 50, 310, 159));

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        warningPane.setContentType(resourceMap.getString("warningPane.contentType")); // NOI18N
        warningPane.setEditable(false);
        warningPane.setFont(resourceMap.getFont("warningPane.font")); // NOI18N
        // Warning panes cannot take focus, so keyboard traversal skips them.
        warningPane.setFocusable(false);
        warningPane.setName("warningPane"); // NOI18N
        jScrollPane2.setViewportView(warningPane);

        // The warning strip sits at 9,222 with a size of 387 by 60. Each tab that carries the
        // warning uses these same bounds.
        jPanel1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(9, 222, 387, 60));

        jTabbedPane1.addTab(resourceMap.getString("jPanel1.TabConstraints.tabTitle"), jPanel1); // NOI18N

        jPanel2.setMaximumSize(new java.awt.Dimension(404, 318));
        jPanel2.setMinimumSize(new java.awt.Dimension(404, 318));
        jPanel2.setName("jPanel2"); // NOI18N
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new java.awt.Dimension(404, 318));

        // The license text scrolls only vertically, with no horizontal bar.
        jScrollPane4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane4.setMaximumSize(new java.awt.Dimension(355, 286));
        jScrollPane4.setMinimumSize(new java.awt.Dimension(355, 286));
        jScrollPane4.setName("jScrollPane4"); // NOI18N
        jScrollPane4.setOpaque(false);
        jScrollPane4.setPreferredSize(new java.awt.Dimension(355, 286));
        jScrollPane4.setVerifyInputWhenFocusTarget(false);

        jTextPane3.setContentType(resourceMap.getString("jTextPane3.contentType")); // NOI18N
        jTextPane3.setEditable(false);
        jTextPane3.setFont(resourceMap.getFont("jTextPane3.font")); // NOI18N
        jTextPane3.setMaximumSize(new java.awt.Dimension(355, 286));
        jTextPane3.setMinimumSize(new java.awt.Dimension(355, 286));
        jTextPane3.setName("jTextPane3"); // NOI18N
        jTextPane3.setOpaque(false);
        jTextPane3.setPreferredSize(new java.awt.Dimension(355, 286));
        jTextPane3.setRequestFocusEnabled(false);
        jScrollPane4.setViewportView(jTextPane3);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // With container gaps on both sides, the license scroll pane fills the tab. It can grow
        // without limit (Short.MAX_VALUE) from a preferred width of 381 and a preferred height of
        // 265.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 265, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabbedPane1.addTab(resourceMap.getString("jPanel2.TabConstraints.tabTitle"), jPanel2); // NOI18N

        jPanel3.setMaximumSize(new java.awt.Dimension(404, 313));
        jPanel3.setMinimumSize(new java.awt.Dimension(404, 313));
        jPanel3.setName("jPanel3"); // NOI18N
        jPanel3.setOpaque(false);
        jPanel3.setPreferredSize(new java.awt.Dimension(404, 313));
        jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jScrollPane6.setName("jScrollPane6"); // NOI18N

        warningPane2.setContentType(resourceMap.getString("warningPane2.contentType")); // NOI18N
        warningPane2.setEditable(false);
        warningPane2.setFont(resourceMap.getFont("warningPane2.font")); // NOI18N
        warningPane2.setFocusable(false);
        warningPane2.setName("warningPane2"); // NOI18N
        jScrollPane6.setViewportView(warningPane2);

        jPanel3.add(jScrollPane6, new org.netbeans.lib.awtextra.AbsoluteConstraints(9, 222, 387, 60));

        imageLabel3.setIcon(resourceMap.getIcon("imageLabel3.icon")); // NOI18N
        imageLabel3.setName("imageLabel3"); // NOI18N
        jPanel3.add(imageLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 30, -1, -1));

        appTitleLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
        appTitleLabel3.setText(resourceMap.getString("appTitleLabel3.text")); // NOI18N
        appTitleLabel3.setName("appTitleLabel3"); // NOI18N
        jPanel3.add(appTitleLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 16, 150, -1));

        appHomepageLabel5.setFont(resourceMap.getFont("appHomepageLabel5.font")); // NOI18N
        appHomepageLabel5.setText(resourceMap.getString("appHomepageLabel5.text")); // NOI18N
        appHomepageLabel5.setName("appHomepageLabel5"); // NOI18N
        jPanel3.add(appHomepageLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 47, 260, -1));

        // This label reuses the appHomepageLabel5.font key, so changing that key restyles both
        // lines.
        appHomepageLabel6.setFont(resourceMap.getFont("appHomepageLabel5.font")); // NOI18N
        appHomepageLabel6.setText(resourceMap.getString("appHomepageLabel6.text")); // NOI18N
        appHomepageLabel6.setName("appHomepageLabel6"); // NOI18N
        jPanel3.add(appHomepageLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 60, 260, -1));

        jScrollPane7.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane7.setMaximumSize(new java.awt.Dimension(355, 286));
        jScrollPane7.setMinimumSize(new java.awt.Dimension(355, 286));
        jScrollPane7.setName("jScrollPane7"); // NOI18N
        jScrollPane7.setOpaque(false);
        jScrollPane7.setPreferredSize(new java.awt.Dimension(355, 286));
        jScrollPane7.setVerifyInputWhenFocusTarget(false);

        jTextPane4.setContentType(resourceMap.getString("jTextPane4.contentType")); // NOI18N
        jTextPane4.setEditable(false);
        jTextPane4.setFont(resourceMap.getFont("jTextPane4.font")); // NOI18N
        jTextPane4.setFocusable(false);
        jTextPane4.setMaximumSize(new java.awt.Dimension(355, 286));
        jTextPane4.setMinimumSize(new java.awt.Dimension(355, 286));
        jTextPane4.setName("jTextPane4"); // NOI18N
        jTextPane4.setOpaque(false);
        jTextPane4.setPreferredSize(new java.awt.Dimension(355, 286));
        jTextPane4.setRequestFocusEnabled(false);
        jScrollPane7.setViewportView(jTextPane4);

        // The intellectual-property text is placed at 76,80 with a size of 310 by 130, just below
        // the two lines at y 47 and 60.
        jPanel3.add(jScrollPane7, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 80, 310, 130));

        jTabbedPane1.addTab(resourceMap.getString("jPanel3.TabConstraints.tabTitle"), jPanel3); // NOI18N

        jPanel4.setName("jPanel4"); // NOI18N
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        appHomepageLabel.setFont(resourceMap.getFont("appHomepageLabel.font")); // NOI18N
        // The text comes from the framework's Application.homepage resource; the empty array means
        // no format arguments.
        appHomepageLabel.setText(resourceMap.getString("Application.homepage", new Object[] {})); // NOI18N
        appHomepageLabel.setName("appHomepageLabel"); // NOI18N
        jPanel4.add(appHomepageLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 140, 260, -1));

        // vendorLabel and vendorLabel11 share the jLabel5.font key.
        vendorLabel.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        vendorLabel.setText(resourceMap.getString("vendorLabel.text")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N
        jPanel4.add(vendorLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 157, 50, -1));

        versionLabel.setFont(new java.awt.Font("Tahoma", 0, 10));
        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N
        jPanel4.add(versionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 30, -1, -1));

        appVersionLabel.setFont(resourceMap.getFont("appVersionLabel.font")); // NOI18N
        // Shows the Application.version resource on the same row, y 30, as its caption
        // versionLabel.
        appVersionLabel.setText(resourceMap.getString("Application.version", new Object[] {})); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N
        jPanel4.add(appVersionLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 30, 120, -1));

        vendorLabel11.setFont(resourceMap.getFont("jLabel5.font")); // NOI18N
        vendorLabel11.setText(resourceMap.getString("vendorLabel11.text")); // NOI18N
        vendorLabel11.setName("vendorLabel11"); // NOI18N
        jPanel4.add(vendorLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 140, 50, -1));

        imageLabel2.setIcon(resourceMap.getIcon("imageLabel2.icon")); // NOI18N
        imageLabel2.setName("imageLabel2"); // NOI18N
        jPanel4.add(imageLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 30, -1, -1));

        appTitleLabel2.setFont(new java.awt.Font("Tahoma", 1, 11));
        appTitleLabel2.setText(resourceMap.getString("appTitleLabel2.text")); // NOI18N
        appTitleLabel2.setName("appTitleLabel2"); // NOI18N
        jPanel4.add(appTitleLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 16, 150, -1));

        jTextPane2.setBackground(resourceMap.getColor("jTextPane2.background")); // NOI18N
        jTextPane2.setEditable(false);
        jTextPane2.setFont(resourceMap.getFont("jTextPane2.font")); // NOI18N
        jTextPane2.setText(resourceMap.getString("jTextPane2.text")); // NOI18N
        jTextPane2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jTextPane2.setName("jTextPane2"); // NOI18N
        // Zero margins and the x position of 76 keep this text aligned with the labels above it.
        jPanel4.add(jTextPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 70, -1, -1));

        jScrollPane5.setName("jScrollPane5"); // NOI18N

        warningPane1.setContentType(resourceMap.getString("warningPane1.contentType")); // NOI18N
        warningPane1.setEditable(false);
        warningPane1.setFont(resourceMap.getFont("warningPane1.font")); // NOI18N
        warningPane1.setFocusable(false);
        warningPane1.setName("warningPane1"); // NOI18N
        jScrollPane5.setViewportView(warningPane1);

        jPanel4.add(jScrollPane5, new org.netbeans.lib.awtextra.AbsoluteConstraints(9, 222, 387, 60));

        jTextPane6.setBackground(resourceMap.getColor("jTextPane6.background")); // NOI18N
        jTextPane6.setEditable(false);
        jTextPane6.setFont(resourceMap.getFont("jTextPane6.font")); // NOI18N
        // createLink overwrites this text in the constructor, so edits to the jTextPane6.text
        // resource do not appear while that call stays in place.
        jTextPane6.setText(resourceMap.getString("jTextPane6.text")); // NOI18N
        jTextPane6.setAutoscrolls(false);
        jTextPane6.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jTextPane6.setMaximumSize(new java.awt.Dimension(130, 13));
        jTextPane6.setMinimumSize(new java.awt.Dimension(130, 13));
        jTextPane6.setName("jTextPane6"); // NOI18N
        jTextPane6.setPreferredSize(new java.awt.Dimension(130, 13));
        // The width of 260 overrides the 130-pixel preferred width, while the -1 height takes the
        // preferred 13 pixels, a single text line.
        jPanel4.add(jTextPane6, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 157, 260, -1));

        jTabbedPane1.addTab(resourceMap.getString("jPanel4.TabConstraints.tabTitle"), jPanel4); // NOI18N

        jPanel6.setName("jPanel6"); // NOI18N
        jPanel6.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        versionLabel1.setFont(resourceMap.getFont("appVersionLabel1.font")); // NOI18N
        versionLabel1.setText(resourceMap.getString("versionLabel1.text")); // NOI18N
        versionLabel1.setName("versionLabel1"); // NOI18N
        jPanel6.add(versionLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 30, -1, -1));

        appVersionLabel1.setFont(resourceMap.getFont("appVersionLabel1.font")); // NOI18N
        appVersionLabel1.setText(resourceMap.getString("appVersionLabel1.text")); // NOI18N
        appVersionLabel1.setName("appVersionLabel1"); // NOI18N
        jPanel6.add(appVersionLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 30, 120, -1));

        // Most captions on this tab share the vendorLabel13.font key, so one resource change
        // restyles them all.
        vendorLabel6.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel6.setText(resourceMap.getString("vendorLabel6.text")); // NOI18N
        vendorLabel6.setName("vendorLabel6"); // NOI18N
        // vendorLabel6 at y 70 and vendorLabel14 at y 140 head the two device groups, each
        // followed by three caption-value rows 13 pixels apart.
        jPanel6.add(vendorLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 70, 310, -1));

        vendorLabel7.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel7.setText(resourceMap.getString("vendorLabel7.text")); // NOI18N
        vendorLabel7.setName("vendorLabel7"); // NOI18N
        jPanel6.add(vendorLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 153, 110, -1));

        vendorLabel12.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel12.setText(resourceMap.getString("vendorLabel12.text")); // NOI18N
        vendorLabel12.setName("vendorLabel12"); // NOI18N
        jPanel6.add(vendorLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 166, 110, -1));

        vendorLabel13.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel13.setText(resourceMap.getString("vendorLabel13.text")); // NOI18N
        vendorLabel13.setName("vendorLabel13"); // NOI18N
        jPanel6.add(vendorLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 179, 110, -1));

        vendorLabel14.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel14.setText(resourceMap.getString("vendorLabel14.text")); // NOI18N
        vendorLabel14.setName("vendorLabel14"); // NOI18N
        jPanel6.add(vendorLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 140, 310, -1));

        cuSerialNumberLbl.setName("cuSerialNumberLbl"); // NOI18N
        jPanel6.add(cuSerialNumberLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 83, 185, -1));

        cuFirmwareVersionLbl.setName("cuFirmwareVersionLbl"); // NOI18N
        jPanel6.add(cuFirmwareVersionLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 96, 185, -1));

        cuModelLbl.setName("cuModelLbl"); // NOI18N
        jPanel6.add(cuModelLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 109, 185, -1));

        rmSerialNumberLbl.setMaximumSize(new java.awt.Dimension(56, 13));
        rmSerialNumberLbl.setMinimumSize(new java.awt.Dimension(56, 13));
        rmSerialNumberLbl.setName("rmSerialNumberLbl"); // NOI18N
        rmSerialNumberLbl.setPreferredSize(new java.awt.Dimension(56, 13));
        jPanel6.add(rmSerialNumberLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 153, 185, -1));

        rmFirmwareVersionLbl.setName("rmFirmwareVersionLbl"); // NOI18N
        jPanel6.add(rmFirmwareVersionLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 166, 185, -1));

        rmModelLbl.setName("rmModelLbl"); // NOI18N
        jPanel6.add(rmModelLbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(205, 179, 185, -1));

        imageLabel4.setFont(resourceMap.getFont("imageLabel4.font")); // NOI18N
        imageLabel4.setIcon(resourceMap.getIcon("imageLabel4.icon")); // NOI18N
        imageLabel4.setName("imageLabel4"); // NOI18N
        jPanel6.add(imageLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(14, 30, -1, -1));

        appTitleLabel4.setFont(resourceMap.getFont("appTitleLabel4.font")); // NOI18N
        appTitleLabel4.setText(resourceMap.getString("appTitleLabel4.text")); // NOI18N
        appTitleLabel4.setName("appTitleLabel4"); // NOI18N
        jPanel6.add(appTitleLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 16, 150, -1));

        jScrollPane8.setName("jScrollPane8"); // NOI18N

        warningPane3.setContentType(resourceMap.getString("warningPane3.contentType")); // NOI18N
        warningPane3.setEditable(false);
        warningPane3.setFont(resourceMap.getFont("warningPane3.font")); // NOI18N
        warningPane3.setFocusable(false);
        warningPane3.setName("warningPane3"); // NOI18N
        jScrollPane8.setViewportView(warningPane3);

        jPanel6.add(jScrollPane8, new org.netbeans.lib.awtextra.AbsoluteConstraints(9, 222, 387, 60));

        vendorLabel15.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel15.setText(resourceMap.getString("vendorLabel15.text")); // NOI18N
        vendorLabel15.setName("vendorLabel15"); // NOI18N
        jPanel6.add(vendorLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 83, 110, -1));

        vendorLabel16.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel16.setText(resourceMap.getString("vendorLabel16.text")); // NOI18N
        vendorLabel16.setName("vendorLabel16"); // NOI18N
        jPanel6.add(vendorLabel16, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 96, 110, -1));

        vendorLabel17.setFont(resourceMap.getFont("vendorLabel13.font")); // NOI18N
        vendorLabel17.setText(resourceMap.getString("vendorLabel17.text")); // NOI18N
        vendorLabel17.setName("vendorLabel17"); // NOI18N
        jPanel6.add(vendorLabel17, new org.netbeans.lib.awtextra.AbsoluteConstraints(86, 109, 110, -1));

        jTabbedPane1.addTab(resourceMap.getString("jPanel6.TabConstraints.tabTitle"), jPanel6); // NOI18N

        // The description tab is the one shown when the dialog opens.
        jTabbedPane1.setSelectedComponent(jPanel1);

        jPanel5.add(jTabbedPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 10, -1, -1));
        // The accessible name for the tabs, used by assistive technology, comes from the
        // resources.
        jTabbedPane1.getAccessibleContext().setAccessibleName(resourceMap.getString("jTabbedPane1.AccessibleContext.accessibleName")); // NOI18N

        // The framework's action map for this dialog supplies the closeAboutBox action. setAction
        // gives the button both its behavior and its text, since no text is set on the button
        // here.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(serial.SerialApp.class).getContext().getActionMap(SerialAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        // The close button sits at y 340, below the tabs, which end at y 323 (10 plus 313).
        jPanel5.add(closeButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 340, 70, -1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // GroupLayout takes the sizes given here over the main panel's own 426 by 360 settings, so
        // the main panel's preferred size becomes 438 by 380.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
        );

        // pack sets the final dialog size from the content pane's preferred size plus the window
        // decorations, replacing the size from setBounds.
        pack();
    }
}
