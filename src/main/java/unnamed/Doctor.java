package unnamed;

/**
 * One entry of the bundled or downloaded lists. Doctors fill every field; cities use id and name,
 * specialties specialtyId and name.
 */
public final class Doctor {
	public String id;
	public String specialtyId;
	public String name;
	/**
	 * description, address and phone are read only for doctors. openDoctor copies them into
	 * AppContext.selectedDoctor.
	 */
	public String description;
	public String address;
	public String phone;
	// SMS template, e.g. "LAYSO BSDEMO $ngay $thongtin"
	public String syntax;
	// Number the SMS goes to
	public String serviceNumber;
}
