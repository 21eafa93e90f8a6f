package firebase

/**
 * The Firebase projects the app can be set up against; value is the project id (placeholders, as
 * the keys in FirebaseConfig; Dorbelia's is the project_id resource).
 */
enum class FirebaseProjectId(val value: String) {
    Dorbelia("placeholder-project"),
    Hoopla("YOUR_PROJECT_ID_1"),
    Cloudlibrary("YOUR_PROJECT_ID_2"),
    Bridges("YOUR_PROJECT_ID_3"),
    Tolino("YOUR_PROJECT_ID_4"),
    Onleihe("YOUR_PROJECT_ID_5"),
    Skoobe("YOUR_PROJECT_ID_6"),
    Brainbox("YOUR_PROJECT_ID_7"),
    Mecker("YOUR_PROJECT_ID_8"),
    Locacloud("YOUR_PROJECT_ID_9"),
    Frankfurt("YOUR_PROJECT_ID_10"),
}
